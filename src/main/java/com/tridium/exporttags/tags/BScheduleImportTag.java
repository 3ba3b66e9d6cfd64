package com.tridium.exporttags.tags;

import com.tridium.exporttags.BNiagaraExportTag;
import com.tridium.nd.schedule.BNiagaraScheduleImportExt;
import com.tridium.nv.NiagaraVirtualUtil;

import javax.baja.category.BCategoryMask;
import javax.baja.control.trigger.BManualTriggerMode;
import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.control.trigger.BTriggerMode;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.nd.BINiagaraStation;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.IFilter;
import javax.baja.schedule.BAbstractSchedule;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties(
{
  @NiagaraProperty(
    name = "stationSlotPath",
    type = "BOrd",
    defaultValue = "BOrd.make(\"slot:schedules\")",
    facets = @Facet("makeStationSlotPathFacets()"),
    override = true
  ),
  @NiagaraProperty(
    name = "executionTime",
    type = "BTriggerMode",
    defaultValue = "BManualTriggerMode.make()"
  )
})
public final class BScheduleImportTag
  extends BNiagaraExportTag
{
/*
  <property name="stationSlotPath" type="BOrd" override="true" default="BOrd.make(&quot;slot:schedules&quot;)">
    <facets>
      <sdk:makeStationSlotPathFacets/>
    </facets>
  </property>
  <property name="executionTime" type="BTriggerMode" default="BManualTriggerMode.make()"/>
*/

////////////////////////////////////////////////////////////////
// Property "stationSlotPath"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code stationSlotPath} property.
   */
  @Generated
  public static final Property stationSlotPath = newProperty(0, BOrd.make("slot:schedules"), makeStationSlotPathFacets());

////////////////////////////////////////////////////////////////
// Property "executionTime"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code executionTime} property.
   * @see #getExecutionTime
   * @see #setExecutionTime
   */
  @Generated
  public static final Property executionTime = newProperty(0, BManualTriggerMode.make(), null);

  /**
   * Get the {@code executionTime} property.
   * @see #executionTime
   */
  @Generated
  public BTriggerMode getExecutionTime() { return (BTriggerMode)get(executionTime); }

  /**
   * Set the {@code executionTime} property.
   * @see #executionTime
   */
  @Generated
  public void setExecutionTime(BTriggerMode v) { set(executionTime, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BScheduleImportTag.class);
 
  ////////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////////
  public BScheduleImportTag()
  {
    // mark the slot read-only
    setFlags(stationSlotPath, getFlags(stationSlotPath) | 1);
  }
  
  ////////////////////////////////////////////////////////////////
  // Component
  ////////////////////////////////////////////////////////////////
  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BAbstractSchedule;
  }  
  
  @Override
  protected void doJoin(BINiagaraStation station, final BJob job, Subscriber sub, final BCategoryMask mask, Context cx)
    throws Exception
  {
    final BAbstractSchedule sch= (BAbstractSchedule)getParent();
    sub.subscribe(sch);
    sub.subscribe(sch.getParent().asComponent());    

    final String supervisorId = sch.getSlotPathOrd().toString();
    IFilter filter = new IFilter()
    {
      public boolean accept(Object obj)
      {
        if (obj instanceof BAbstractSchedule)
        {
          BAbstractSchedule s = (BAbstractSchedule)obj;
          BValue val = (BValue)s.get("ext");
          if ((val != null) && (val instanceof BNiagaraScheduleImportExt))
          {
            BNiagaraScheduleImportExt ex = (BNiagaraScheduleImportExt)val;

            if (ex.getSupervisorId().equals(supervisorId))
            return true;
          } 
        }
        return false; 
      }
    };
    BAbstractSchedule supSch = (BAbstractSchedule)NiagaraVirtualUtil.findInstance(getTargetParent(), filter, sch.getType());

    BNiagaraScheduleImportExt supExt = (BNiagaraScheduleImportExt)supSch.get("ext");
    if (supExt == null)
    {
      supExt = new BNiagaraScheduleImportExt();
    }
    supExt.setString(BNiagaraScheduleImportExt.supervisorId, supervisorId, cx);
    supExt.getExecutionTime().set(BTimeTrigger.triggerMode, getExecutionTime().newCopy(), cx);

    if (supExt.getParent() == null)
    {
      supSch.add("ext", supExt, cx);
    }

    String name = supSch.getName();
    if (name == null)
    {
      name = getUniqueName(getTargetParent(), sch.getName());
    }
    updateTargetDisplayName(getTargetParent(), name, sch);
    addTarget(name, supSch, cx);
    supExt.invoke(BNiagaraScheduleImportExt.execute, null, cx);
  }  
}
