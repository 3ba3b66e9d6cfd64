// Stand-in for the host framework's alarm helper of a source: makes offnormal/normal records and acknowledges them; they are logged to "alarm" and routed to the station's alarm service where it has one.
package javax.baja.alarm;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;

public class AlarmSupport
{
  public AlarmSupport(BIAlarmSource source, BAlarmSourceInfo info)
  {
    this.source = source;
    this.info = info;
  }

  public AlarmSupport(BIAlarmSource source, String alarmClass)
  {
    this(source, new BAlarmSourceInfo());
    setAlarmClass(alarmClass);
  }

  public void setAlarmClass(String alarmClass) { info.setAlarmClass(alarmClass); }

  public BAlarmRecord newOffnormalAlarm(BFacets data) throws Exception
  {
    return record("offnormal", data);
  }

  public BAlarmRecord toNormal(BFacets data, Object cx) throws Exception
  {
    return record("normal", data);
  }

  public BAlarmRecord toNormal(BFacets data) throws Exception
  {
    return record("normal", data);
  }

  public BAlarmRecord newFaultAlarm(BFacets data) throws Exception
  {
    return record("fault", data);
  }

  /** Whether a change to the state needs an acknowledgement: none is configured here. */
  public boolean isAckRequired(BSourceState state)
  {
    return false;
  }

  /** An alert of the source: a record that needs no return to normal. */
  public BAlarmRecord newAlert(BFacets data) throws Exception
  {
    return record("alert", data);
  }

  public boolean ackAlarm(BAlarmRecord record) throws Exception
  {
    record.setAcked(true);
    LOG.info("ack " + record.getSource() + " " + record.getAlarmData());
    return true;
  }

  public List<BAlarmRecord> getRecords() { synchronized (records) { return new ArrayList<>(records); } }

  private BAlarmRecord record(String state, BFacets data)
  {
    BAlarmRecord r = new BAlarmRecord();
    if (source instanceof BComponent) r.setSource(((BComponent)source).getOrd());
    r.setSourceState(state);
    r.setAlarmClass(info.getAlarmClass());
    r.setAlarmData(data == null ? BFacets.NULL : data);
    synchronized (records) { records.add(r); }
    LOG.info(state + " " + r.getSource() + " " + r.getAlarmData());
    BComponent service = javax.baja.sys.Sys.lookupService(BAlarmService.TYPE);
    if (service != null) ((BAlarmService)service).routeAlarm(r);
    return r;
  }

  private static final Logger LOG = Logger.getLogger("alarm");
  private final BIAlarmSource source;
  private final BAlarmSourceInfo info;
  private final List<BAlarmRecord> records = new ArrayList<>();
}
