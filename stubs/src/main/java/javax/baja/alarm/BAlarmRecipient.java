// Stand-in for the host framework's alarm recipient: the alarm service routes each alarm of its classes to handleAlarm.
package javax.baja.alarm;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BAlarmRecipient
  extends BComponent
{
  public static final Action routeAlarm = newAction(0, new BAlarmRecord(), null);
  public void routeAlarm(BAlarmRecord record) { invoke(routeAlarm, record, null); }

  public void doRouteAlarm(BAlarmRecord record) { handleAlarm(record); }

  /** Whether this recipient takes the alarm now (no time or transition filters here). */
  public boolean accept(BAlarmRecord record) { return true; }

  /** The alarm classes linked to this recipient's routeAlarm. */
  public String[] getSubscribedAlarmClasses()
  {
    java.util.List<String> r = new java.util.ArrayList<>();
    for (javax.baja.sys.BLink link : getChildren(javax.baja.sys.BLink.class))
      if (link.getTargetSlotName().equals("routeAlarm") && link.getSourceComponent() != null) r.add(link.getSourceComponent().getName());
    return r.toArray(new String[0]);
  }

  /** Take one alarm routed to this recipient. */
  public abstract void handleAlarm(BAlarmRecord alarm);

  public static final Type TYPE = Sys.loadType(BAlarmRecipient.class);
}
