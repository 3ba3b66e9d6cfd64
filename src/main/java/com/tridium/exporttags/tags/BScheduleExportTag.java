/*
 * Pairs a schedule under a Niagara station's schedule import extension with a schedule on the
 * supervisor side, and sets up the export that feeds it. started walks up the parents to the
 * enclosing Niagara station and records its name as the supervisor station. doJoin resolves the
 * supervisor schedule ord, either from the override slot path plus the source schedule's name or
 * from the import extension's supervisor id. It replaces a supervisor schedule of the wrong type,
 * creates one if missing, and finds or creates a schedule export with the matching supervisor id.
 * It finally enables and runs the import extension.
 */
package com.tridium.exporttags.tags;

import com.tridium.exporttags.BNiagaraExportTag;
import com.tridium.exporttags.util.ExportTagException;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.schedule.BNiagaraScheduleExport;
import com.tridium.nd.schedule.BNiagaraScheduleImportExt;
import com.tridium.nv.NiagaraVirtualUtil;

import javax.baja.category.BCategoryMask;
import javax.baja.control.trigger.BDailyTriggerMode;
import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.control.trigger.BTriggerMode;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.nd.BINiagaraStation;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.IFilter;
import javax.baja.schedule.BAbstractSchedule;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNameList;

/**
 * BScheduleExportTag exports a schedule to the supervisor station.
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "stationSlotPath",
  type = "BOrd",
  override = true,
  defaultValue = "BOrd.make(\"slot:schedules\")",
  facets = @Facet("makeStationSlotPathFacets()")
)
@NiagaraProperty(
  name = "overrideSupervisorId",
  type = "boolean",
  defaultValue = "false"
)
@NiagaraProperty(
  name = "overrideSupervisorIdStationSlotPath",
  type = "BOrd",
  defaultValue = "BOrd.make(\"slot:\")",
  facets = @Facet("makeStationSlotPathFacets()")
)
@NiagaraProperty(
  name = "exportExecutionTime",
  type = "BTriggerMode",
  defaultValue = "BDailyTriggerMode.make()"
)
public final class BScheduleExportTag
  extends BNiagaraExportTag
{

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

/**
 * Slot: stationSlotPath
 */
public static final Property stationSlotPath = newProperty(0, BOrd.make("slot:schedules"), makeStationSlotPathFacets());

/**
 * Slot: overrideSupervisorId
 */
public static final Property overrideSupervisorId = newProperty(0, false, null);

/**
 * Get the {@code overrideSupervisorId} property.
 */
public boolean getOverrideSupervisorId() { return getBoolean(overrideSupervisorId); }

/**
 * Set the {@code overrideSupervisorId} property.
 */
public void setOverrideSupervisorId(boolean v) { setBoolean(overrideSupervisorId, v, null); }

/**
 * Slot: overrideSupervisorIdStationSlotPath
 */
public static final Property overrideSupervisorIdStationSlotPath = newProperty(0, BOrd.make("slot:"), makeStationSlotPathFacets());

/**
 * Get the {@code overrideSupervisorIdStationSlotPath} property.
 */
public BOrd getOverrideSupervisorIdStationSlotPath() { return (BOrd)get(overrideSupervisorIdStationSlotPath); }

/**
 * Set the {@code overrideSupervisorIdStationSlotPath} property.
 */
public void setOverrideSupervisorIdStationSlotPath(BOrd v) { set(overrideSupervisorIdStationSlotPath, v, null); }

/**
 * Slot: exportExecutionTime
 */
public static final Property exportExecutionTime = newProperty(0, BDailyTriggerMode.make(), null);

/**
 * Get the {@code exportExecutionTime} property.
 */
public BTriggerMode getExportExecutionTime() { return (BTriggerMode)get(exportExecutionTime); }

/**
 * Set the {@code exportExecutionTime} property.
 */
public void setExportExecutionTime(BTriggerMode v) { set(exportExecutionTime, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BScheduleExportTag.class);
////////////////////////////////////////////////////////////////
// Life Cycle
////////////////////////////////////////////////////////////////

@Override
public boolean isParentLegal(BComponent comp)
{
  // doJoin casts getParent() to this extension type and treats the extension's own parent as the
  // source schedule.
  return comp instanceof BNiagaraScheduleImportExt;
}

@Override
public void started()
  throws Exception
{
  // Starting fails with an exception when no ancestor is a Niagara station, for example when the
  // tag sits outside any station's tree.
  BNiagaraStation niagaraSource = findNiagaraStation(getParent());
  if (niagaraSource == null)
  {
    throw new Exception("Could not find parent Niagara Station!");
  }

  setSupervisorStation(BNameList.make(niagaraSource.getName()));
}

////////////////////////////////////////////////////////////////
// Export Tag
////////////////////////////////////////////////////////////////

@Override
public BFacets getSlotFacets(Slot slot)
{
  // The handle ord is read only while mounted; an unmounted tag returns the inherited facets for
  // every slot.
  if (isMounted())
  {
    if (slot == overrideSupervisorIdStationSlotPath)
    {
      // Only the override path slot gets the extra "handleOrd" facet, holding this tag's handle
      // ord as a string.
      return BFacets.make(
        super.getSlotFacets(slot),
        "handleOrd",
        BString.make(getHandleOrd().toString()));
    }
  }

  return super.getSlotFacets(slot);
}

@Override
protected void doJoin(
    BINiagaraStation station,
    BJob job,
    Subscriber sub,
    BCategoryMask mask, Context cx)
  throws Exception
{
  BNiagaraScheduleImportExt importExt =
    (BNiagaraScheduleImportExt)getParent();
  sub.subscribe(importExt);

  BOrd supervisorOrd;
  // Every supervisor ord below is resolved against this station component.
  BComponent supervisorBase = (BComponent)station;
  if (getOverrideSupervisorId())
  {
    BComponent supParent;
    try
    {
      // Any failure to resolve the override path is wrapped in an ExportTagException that names
      // the path.
      supParent = (BComponent)getOverrideSupervisorIdStationSlotPath().get(supervisorBase);
    }
    catch (Exception e)
    {
      throw new ExportTagException("schExportExpTag.noOverrideSup", getOverrideSupervisorIdStationSlotPath().toString(), e);
    }

    // Example: if the path resolves to a folder whose slot path is slot:/Schedules and the source
    // schedule is named Lobby, the ord becomes slot:/Schedules/Lobby. That string is also written
    // back as the import extension's supervisor id.
    supervisorOrd = BOrd.make(supParent.getSlotPathOrd() + "/" + importExt.getParent().getName());

    importExt.setString(BNiagaraScheduleImportExt.supervisorId, supervisorOrd.toString(), cx);

  }
  else
  {
    // Without the override, an empty supervisor id leaves nothing to resolve, so the join stops
    // here.
    if(importExt.getSupervisorId().length() == 0)
    {
      throw new ExportTagException("schExportExpTag.noSupervisorId");
    }
    // Example: a supervisor id of slot:/Schedules/Lobby yields station:|slot:/Schedules/Lobby.
    supervisorOrd = BOrd.make("station:|" + importExt.getSupervisorId());
  }

  BAbstractSchedule supervisorSch = null;
  try
  {
    // Any resolve failure leaves supervisorSch null, which routes to the creation branch.
    supervisorSch = (BAbstractSchedule)supervisorOrd.get(supervisorBase);
  }
  catch (Exception e) {} // a missing schedule is created below

  BAbstractSchedule sourceSch = (BAbstractSchedule)importExt.getParent();
  sub.subscribe(sourceSch);

  if (supervisorSch != null)
  {
    // A supervisor schedule whose type is neither the source's type nor a subtype of it is
    // removed, and the removal is logged, so that a schedule of the right type is created below.
    if (!supervisorSch.getType().is(sourceSch.getType()))
    {
      supervisorSch.getParent().asComponent().remove(supervisorSch.getPropertyInParent(), cx);
      supervisorSch = null;
      job.log().success(
          getType().getModule().getModuleName(),
          "schExportDevExt.removedSupSch");
    }
  }

  if (supervisorSch == null)
  {
    // schedule does not exist, try to create a new schedule on the supervisor

    // parse the path and move up one level
    OrdQuery[] queries = supervisorOrd.parse();
    // The last query must be a slot path, otherwise this cast fails. For
    // station:|slot:/Schedules/Lobby, the container becomes station:|slot:/Schedules and the new
    // schedule's name becomes Lobby.
    SlotPath path = (SlotPath)queries[queries.length - 1];
    queries[queries.length - 1] = path.getParent();

    // get the name for the new object
    String scheduleName = path.nameAt(path.depth() - 1);
    BOrd parentPathOrd = BOrd.make(queries);

    BComponent parent;
    try
    {
      parent = (BComponent)parentPathOrd.get(supervisorBase);
    }
    catch (Exception e)
    {
      throw new ExportTagException("schExportDevExt.invalidPathSupSch", parentPathOrd.toString(), e);
    }

    // The new supervisor schedule is a fresh instance of the source schedule's exact type.
    supervisorSch = (BAbstractSchedule)sourceSch.getType().getInstance();

    // Only with the override is the new schedule added through addTarget. Likewise, an existing
    // schedule is registered as a target only with the override; otherwise the tag just adds it to
    // its parent.
    if (getOverrideSupervisorId())
    {
      addTarget(parent, scheduleName, supervisorSch, cx);
    }
    else
    {
      parent.add(scheduleName, supervisorSch, cx);
    }

    // added new schedule log message
    job.log().success(
        getType().getModule().getModuleName(),
        "schExportDevExt.addedSch",
        supervisorSch.toPathString());
  }
  else
  {
    if (getOverrideSupervisorId())
    {
      // register the object to target
      registerTarget(supervisorSch.getParent().asComponent(), supervisorSch);
    }

  }

  // The id is read after the override branch may have rewritten it, so the filter matches the
  // current supervisor id.
  final String supervisorId = importExt.getSupervisorId();
  IFilter filter = new IFilter()
  {
    @Override
    public boolean accept(Object obj)
    {
      if (obj instanceof BNiagaraScheduleExport)
      {
        BNiagaraScheduleExport export = (BNiagaraScheduleExport) obj;
        if (export.getSupervisorId().equals(supervisorId))
        {
          return true;
        }
      }
      return false;
    }
  };

  // An existing export under the target parent is reused only when its supervisor id equals the
  // extension's id.
  BNiagaraScheduleExport supervisorExp = (BNiagaraScheduleExport)NiagaraVirtualUtil.
      findInstance(getTargetParent(), filter, BNiagaraScheduleExport.TYPE);

  supervisorExp.setString(BNiagaraScheduleExport.supervisorId, supervisorId, cx);

  supervisorExp.getExecutionTime().set(BTimeTrigger.triggerMode, getExportExecutionTime().newCopy(), cx);

  // A null name means the export has no parent yet. It is named after the supervisor schedule, for
  // example LobbyExport for Lobby, and made unique under the target parent.
  String name = supervisorExp.getName();
  if (name == null)
  {
    name = getUniqueName(getTargetParent(), supervisorSch.getName() + "Export");
  }

  addTarget(name, supervisorExp, cx);

  // The extension is enabled before execute is invoked.
  importExt.setBoolean(BNiagaraScheduleImportExt.enabled, true, cx);    //make sure it is enabled
  importExt.invoke(BNiagaraScheduleImportExt.execute, null, cx);
}

private BNiagaraStation findNiagaraStation(BComplex c)
{
  // The recursion ends at the first Niagara station found, or returns null once the parent chain
  // runs out.
  if (c == null)
  {
    return null;
  }

  if (c instanceof BNiagaraStation)
  {
    return (BNiagaraStation)c;
  }

  return findNiagaraStation(c.getParent());
}

}
