// Stand-in for the host framework's alarm service: keeps the alarms routed to it and hands each to the recipients below it.
package javax.baja.alarm;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.Action;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAlarmService
  extends BAbstractService
{
  public static final Action routeAlarm = newAction(0, new BAlarmRecord(), null);
  public void routeAlarm(BAlarmRecord record) { invoke(routeAlarm, record, null); }

  public void doRouteAlarm(BAlarmRecord record)
  {
    synchronized (records) { records.add(record); }
    for (BAlarmRecipient r : getChildren(BAlarmRecipient.class))
      if (r.accept(record)) r.handleAlarm(record);
  }

  /** The alarms routed so far, oldest first. */
  public BAlarmRecord[] getRecords() { synchronized (records) { return records.toArray(new BAlarmRecord[0]); } }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmService.class);

  private final List<BAlarmRecord> records = new ArrayList<>();
}
