// Stand-in for the host framework's snapshot handler of a station's own schedules: the schedule editors read, save and summarise the schedule component itself.
package javax.baja.schedule;

import com.tridium.schedule.BIScheduleSnapshotHandler;
import com.tridium.schedule.ScheduleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDate;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(agent = @AgentOn(types = "schedule:AbstractSchedule"))
@NiagaraSingleton
public final class BScheduleSnapshotHandler
  extends BSingleton
  implements BIScheduleSnapshotHandler
{
  public static final BScheduleSnapshotHandler INSTANCE = new BScheduleSnapshotHandler();
  private BScheduleSnapshotHandler() {}

  public BAbstractSchedule getSnapshot(BComponent source, Context cx) { return (BAbstractSchedule)source.newCopy(true); }

  /** Validates the schedule, copies it onto the source (audited), marks a control schedule modified and executes it. */
  public BAbstractSchedule saveSnapshot(BComponent source, BAbstractSchedule schedule, Context cx)
  {
    ScheduleUtil.validateSchedule(schedule, cx);
    ScheduleUtil.stationSideAuditableCopyFrom((BAbstractSchedule)source, schedule, cx);
    if (source instanceof BControlSchedule)
    {
      ((BControlSchedule)source).setLastModified(BAbsTime.now());
      ((BControlSchedule)source).execute();
    }
    return getSnapshot(source, cx);
  }

  public BOrd getRefBaseOrd(BComponent source) { return source.getNavOrd(); }

  /** The days from start to end on which the fragment is in effect at some time. */
  public List<BDate> getHighlightedDates(BComponent source, BAbstractSchedule fragment, BDate start, BDate end, Context cx)
  {
    List<BDate> dates = new ArrayList<>();
    for (BAbsTime day = midnight(start), last = midnight(end); !day.isAfter(last); day = day.nextDay())
      if (fragment.isEffective(day) || fragment.next(true, day, day.nextDay()) != null)
        dates.add(BDate.make(day.getYear(), day.getMonth(), day.getDay()));
    return dates;
  }

  /** A row per event from start to the end of the end day: its time, the output and where the output comes from. */
  public List<Map<String, String>> getSummary(BComponent source, BAbstractSchedule root, BDate start, BDate end, Context cx)
  {
    BWeeklySchedule sched = (BWeeklySchedule)root;
    List<Map<String, String>> rows = new ArrayList<>();
    BAbsTime stop = midnight(end).nextDay();
    for (BAbsTime t = midnight(start); t != null && t.isBefore(stop); t = sched.nextEvent(t))
    {
      Map<String, String> row = new HashMap<>();
      row.put("timestamp", t.toString(cx));
      row.put("output", sched.getOutput(t).toString(cx));
      row.put("source", sched.getSummary(sched.getOutputSource(t), cx));
      rows.add(row);
    }
    return rows;
  }

  /** This stand-in has no calendar schedules: none are found. */
  public List<BOrd> findCalendarSchedules(BComponent source, Context cx) { return new ArrayList<>(); }

  public Map<String, Object> getScheduleOptions(BComponent source, Context cx)
  {
    Map<String, Object> options = new HashMap<>();
    options.put("readonly", !source.getPermissions(cx).hasOperatorWrite());
    return options;
  }

  private static BAbsTime midnight(BDate d) { return BAbsTime.make(d.getYear(), d.getMonth(), d.getDay()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BScheduleSnapshotHandler.class);
}
