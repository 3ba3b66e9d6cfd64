package com.tridium.nv;

import java.util.List;
import java.util.Map;
import javax.baja.naming.BOrd;
import javax.baja.schedule.BAbstractSchedule;
import javax.baja.sys.BDate;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.util.Version;

/**
 * INiagaraVirtualCommsAdapter is the link of a virtual gateway to its remote station: the
 * station's name and version, and the calls made on the remote components that the virtual
 * components stand for (each named by its slot ord in the remote station).
 */
public interface INiagaraVirtualCommsAdapter
{
  /** The name of the remote station. */
  String getStationName();

  /** The version of the remote station's software, or the given one where it is not known. */
  Version getStationVersion(Version def);

  /** Resolve a BQL query ord in the remote station, from the base ord there. */
  javax.baja.sys.BObject resolveBqlQuery(BOrd queryOrd, String baseOrd)
    throws Exception;

  /** The slot paths in the remote station of the component handles, from the base ord there. */
  Map<String, javax.baja.naming.SlotPath> handleToPath(List<String> handles, String baseOrd);

  /** Invoke an action of a remote component. */
  BValue invokeAction(BOrd slotOrd, String actionName, BValue arg)
    throws Exception;

  /** The default parameter of an action of a remote component. */
  BValue getActionDefault(BOrd slotOrd, String actionName)
    throws Exception;

  /**
   * This and the following schedule calls act on the remote component at the slot ord, with the
   * caller's context.
   */
  BAbstractSchedule getScheduleSnapshot(BOrd slotOrd, Context cx);

  /**
   * The remote schedule takes the given schedule; the schedule returned is the result there.
   */
  BAbstractSchedule saveScheduleSnapshot(BOrd slotOrd, BAbstractSchedule schedule, Context cx);

  /**
   * The dates between start and end that the schedule fragment marks in the remote station.
   */
  List<BDate> getHighlightedDates(BOrd slotOrd, BAbstractSchedule fragment, BDate start, BDate end, Context cx);

  /**
   * Each summary row is a map of names to text.
   */
  List<Map<String, String>> getSummary(BOrd slotOrd, BAbstractSchedule root, BDate start, BDate end, Context cx);

  /**
   * The ords of the calendar schedules that the remote station finds for the slot ord.
   */
  List<BOrd> findCalendarSchedules(BOrd slotOrd, Context cx);

  Map<String, Object> getScheduleOptions(BOrd slotOrd, Context cx);
}
