package com.tridium.nv.comps;

import com.tridium.schedule.BIScheduleSnapshotHandler;
import com.tridium.schedule.ScheduleUtil;
import com.tridium.sys.schema.ComplexSlotMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.schedule.BAbstractSchedule;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDate;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Niagara Virtual Schedule Snapshot Handler.
 */
@NiagaraType(
  agent = @AgentOn( types = "niagaraVirtual:NiagaraVirtualSchedule" )
)
@NiagaraSingleton
public final class BNiagaraVirtualScheduleSnapshotHandler
  extends BSingleton
  implements BIScheduleSnapshotHandler
{


/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nv.comps.BNiagaraVirtualScheduleSnapshotHandler(2979906276)1.0$ @*/

  @Generated
  public static final BNiagaraVirtualScheduleSnapshotHandler INSTANCE = new BNiagaraVirtualScheduleSnapshotHandler();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualScheduleSnapshotHandler.class);
  
////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  private BNiagaraVirtualScheduleSnapshotHandler()
  {

  }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


////////////////////////////////////////////////////////////////
// Slot overrides
////////////////////////////////////////////////////////////////

  @Override
  public BAbstractSchedule getSnapshot(BComponent source, Context cx)
  {
    BNiagaraVirtualSchedule virtual = toVirtualSchedule(source);
    return virtual.getNiagaraVirtualGateway().getStationAdapter()
        .getScheduleSnapshot(virtual.getNiagaraVirtualCompInfo().getSlotOrd(), cx);
  }

  @Override
  public BAbstractSchedule saveSnapshot(BComponent source, BAbstractSchedule schedule, Context cx)
  {
    BNiagaraVirtualSchedule virtual = toVirtualSchedule(source);

    boolean auditable = cx != null &&
        cx.getFacets() != null &&
        BUX_TRANSPORT_TYPE_BOX.equalsIgnoreCase(cx.getFacets().gets(BUX_TRANSPORT_TYPE_FACET, null));

    BAbstractSchedule original = auditable ? getSnapshot(source, cx) : null;

    BAbstractSchedule result = virtual.getNiagaraVirtualGateway().getStationAdapter()
        .saveScheduleSnapshot(virtual.getNiagaraVirtualCompInfo().getSlotOrd(), schedule, cx);

    if (auditable)
    {
      OrdQuery auditSlotPath = ComplexSlotMap.getAuditSlotPath(virtual, cx);
      if (auditSlotPath != null)
      {
        ScheduleUtil.stationSideAuditableCopyFrom(original, schedule, cx, auditSlotPath.getBody());
      }
    }

    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public BOrd getRefBaseOrd(BComponent source)
  {
    return toVirtualSchedule(source).getNiagaraVirtualCompInfo().getSlotOrd();
  }

  @Override
  public List<BDate> getHighlightedDates(BComponent source, BAbstractSchedule fragment, BDate start, BDate end, Context cx)
  {
    BNiagaraVirtualSchedule virtual = toVirtualSchedule(source);
    return virtual.getNiagaraVirtualGateway().getStationAdapter()
        .getHighlightedDates(virtual.getNiagaraVirtualCompInfo().getSlotOrd(), fragment, start, end, cx);
  }

  @Override
  public List<Map<String, String>> getSummary(
    BComponent              source,
    BAbstractSchedule       root,
    BDate                   start,
    BDate                   end,
    Context                 cx
  )
  {
    BNiagaraVirtualSchedule virtual = toVirtualSchedule(source);
    return virtual.getNiagaraVirtualGateway().getStationAdapter()
        .getSummary(virtual.getNiagaraVirtualCompInfo().getSlotOrd(), root, start, end, cx);
  }

  @Override
  public List<BOrd> findCalendarSchedules(BComponent source, Context cx)
  {
    BNiagaraVirtualSchedule virtual = toVirtualSchedule(source);
    return virtual.getNiagaraVirtualGateway().getStationAdapter()
        .findCalendarSchedules(virtual.getNiagaraVirtualCompInfo().getSlotOrd(), cx);
  }

  @Override
  public Map<String, Object> getScheduleOptions(BComponent source, Context cx)
  {
    BNiagaraVirtualSchedule virtual = toVirtualSchedule(source);
    Map<String, Object> scheduleOptions = virtual.getNiagaraVirtualGateway().getStationAdapter()
        .getScheduleOptions(virtual.getNiagaraVirtualCompInfo().getSlotOrd(), cx);

    boolean readonly = (boolean)scheduleOptions.getOrDefault(READONLY_KEY, false);
    if (!readonly)
    {
      readonly = !virtual.getPermissions(cx).hasOperatorWrite();
      if (readonly)
      {
        scheduleOptions = new HashMap<>(scheduleOptions);
        scheduleOptions.put(READONLY_KEY, true);
      }
    }

    return scheduleOptions;
  }

////////////////////////////////////////////////////////////////
// Private methods
////////////////////////////////////////////////////////////////

  private static BNiagaraVirtualSchedule toVirtualSchedule(final BComponent source)
  {
    return (BNiagaraVirtualSchedule)source;
  }


////////////////////////////////////////////////////////////////
// Private fields
////////////////////////////////////////////////////////////////

  private final String BUX_TRANSPORT_TYPE_FACET = "transportType";
  private final String BUX_TRANSPORT_TYPE_BOX = "box";

  private static final String READONLY_KEY = "readonly";
}
