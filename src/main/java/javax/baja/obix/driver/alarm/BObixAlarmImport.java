package javax.baja.obix.driver.alarm;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmService;
import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.driver.BObixClient;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Clock;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import obix.Obj;
import obix.Uri;

/**
 * Imports the alarms of one alarm feed of the server: at steady state it makes a watch on the
 * server's watch service and adds the feed to it; the alarms the watch hands back, then and at
 * each poll of its changes, are routed to this station's alarm service in the import's alarm class.
 */
@NiagaraType
public class BObixAlarmImport
  extends BComponent
{
  /** The href of the alarm feed on the server. */
  public static final Property href = newProperty(0, "", null);
  public String getHref() { return getString(href); }
  public void setHref(String v) { setString(href, v, null); }

  public static final Property alarmClass = newProperty(0, "defaultAlarmClass", null);
  public String getAlarmClass() { return getString(alarmClass); }
  public void setAlarmClass(String v) { setString(alarmClass, v, null); }

  /** The href of the watch the feed is subscribed through; empty while not subscribed. */
  public static final Property subscription = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getSubscription() { return getString(subscription); }
  public void setSubscription(String v) { setString(subscription, v, null); }

  public static final Action poll = newAction(Flags.HIDDEN | Flags.ASYNC, null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BObixAlarmImport.class);

  /**
   * getObixClient casts the parent, so imports live only under an alarm device ext.
   */
  public boolean isParentLegal(BComponent parent) { return parent instanceof BObixAlarmDeviceExt; }

  public BObixClient getObixClient() { return ((BObixAlarmDeviceExt)getParent()).getObixClient(); }

  public void atSteadyState() throws Exception
  {
    // Subscribing makes network calls, so it is queued on the network instead of run during start.
    getObixClient().getObixNetwork().enqueue(this::subscribe);
  }

  public void stopped() throws Exception
  {
    // Only the poll timer stops; the watch and the routed records stay as they are.
    ticket.cancel();
  }

  /** Makes a watch, adds the feed to it and routes the alarms it holds; the watch is then polled. */
  public void subscribe()
  {
    BObixClient client = getObixClient();
    try
    {
      // Each subscribe makes a new watch: lobby, then its watch service, then the service's make
      // operation.
      Obj lobby = client.obixRead(new Uri(client.getLobby()));
      Obj service = client.obixRead(lobby.get("watchService").getNormalizedHref());
      watch = client.obixInvoke(service.get("make").getNormalizedHref(), null);
      // The obix:WatchIn argument: a list named hrefs holding the one feed uri.
      Obj in = new Obj("obj");
      in.setIs(new obix.Contract("obix:WatchIn"));
      Obj hrefs = new Obj("list");
      hrefs.setName("hrefs");
      Obj feed = new Obj("uri");
      feed.setVal(getHref());
      hrefs.add(feed);
      in.add(hrefs);
      // The feed as it was subscribed; href may change afterwards.
      subscribedHref = getHref();
      // The add's answer holds the feed's current alarms, so they are routed before polling
      // starts.
      processWatchOut(client.obixInvoke(watch.get("add").getNormalizedHref(), in));
      setSubscription(client.getRelativeUri(watch.getNormalizedHref()).get());
      // Cancels any earlier schedule so only one poll timer runs per import.
      ticket.cancel();
      ticket = Clock.schedulePeriodically(this, POLL_RATE, poll, null);
    }
    catch (Exception e)
    {
      // Polling still runs after a failure; with no watch each poll retries subscribe, every 5
      // seconds.
      watch = null;
      setSubscription("");
      ticket.cancel();
      ticket = Clock.schedulePeriodically(this, POLL_RATE, poll, null);
      client.getLogger().log(Level.WARNING, "cannot subscribe to alarm feed " + getHref() + ": " + e);
    }
  }

  public void doPoll()
  {
    // No watch, whether never made or dropped by a failed poll: this poll subscribes anew.
    if (watch == null)
    {
      subscribe();
      return;
    }
    try
    {
      processWatchOut(getObixClient().obixInvoke(watch.get("pollChanges").getNormalizedHref(), null));
    }
    catch (Exception e)
    {
      // A failed poll drops the watch; the next poll subscribes again.
      watch = null;
      setSubscription("");
      getObixClient().getLogger().log(Level.WARNING, "cannot poll alarm feed " + getHref() + ": " + e);
    }
  }

  /** Routes each alarm of the feeds in a watch's answer. */
  private void processWatchOut(Obj watchOut) throws Exception
  {
    Obj values = watchOut.get("values");
    // An answer without values holds no alarms.
    if (values == null) return;
    for (Obj feed : values.list())
      for (Obj alarm : feed.list())
        process(alarm);
  }

  /** An alarm of the feed as a record: routed where it is new or the import wants it routed again. */
  protected void process(Obj alarm) throws Exception
  {
    BAlarmRecord rec = new BAlarmRecord();
    rec.setAlarmClass(getAlarmClass());
    Obj ts = alarm.get("timestamp");
    // A missing or null timestamp leaves the record's own timestamp.
    if (ts != null && ts.getVal() != null) rec.set(BAlarmRecord.timestamp, (BAbsTime)BAbsTime.DEFAULT.decodeFromString(ts.getVal()));
    Obj normal = alarm.get("normalTimestamp");
    // Normal only where normalTimestamp is present and not null; otherwise offnormal.
    rec.setSourceState(normal != null && !normal.isNull() && normal.getVal() != null ? "normal" : "offnormal");
    Obj ack = alarm.get("ackTimestamp");
    // Acked only where ackTimestamp is present and not null.
    rec.setAcked(ack != null && !ack.isNull() && ack.getVal() != null);
    if (alarm.getDisplay() != null) rec.addAlarmFacet("msgText", BString.make(alarm.getDisplay()));
    for (Obj kid : alarm.list())
      if (kid.getElement().equals("str") && kid.getName() != null && kid.getVal() != null)
        rec.addAlarmFacet(kid.getName(), BString.make(kid.getVal()));
    setSource(rec, alarm);
    // Alarms are keyed by href; one without an href is routed every time it comes.
    String key = alarm.getHref() == null ? null : alarm.getNormalizedHref().get();
    BAlarmRecord existing = key == null ? null : routed.get(key);
    // A known alarm is routed again only when shouldRoute agrees; the map holds the last routed
    // record.
    if (existing != null && !shouldRoute(existing, rec)) return;
    if (key != null) routed.put(key, rec);
    ((BAlarmService)Sys.getService(BAlarmService.TYPE)).routeAlarm(rec);
  }

  /** The record's source: this import, named after the client and the import. */
  protected void setSource(BAlarmRecord rec, Obj obj)
    throws Exception
  {
    // Client "C1" and import "feed1" give the sourceName "C1-feed1".
    rec.addAlarmFacet("sourceName", BString.make(getObixClient().getName() + '-' + getName()));
    rec.setSource(asSource());
  }

  /** Whether an alarm routed before is routed again as it comes back. */
  protected boolean shouldRoute(BAlarmRecord existing, BAlarmRecord incoming)
  {
    // By default every repeat is routed again.
    return true;
  }

  /** This import as an alarm source. */
  protected BOrdList asSource()
  {
    return BOrdList.make(getSlotPathOrd());
  }

  /** The point of the proxy ext as an alarm source. */
  protected BOrdList makeSource(BAbstractProxyExt ext)
  {
    BControlPoint pt = ext.getParentPoint();
    // Falls back to this import where the proxy ext has no parent point.
    return pt == null ? asSource() : BOrdList.make(pt.getSlotPathOrd());
  }

  /**
   * Poll period, and the retry period after a failed subscribe.
   */
  private static final BRelTime POLL_RATE = BRelTime.makeSeconds(5);

  /** The href of the feed the watch was subscribed to. */
  protected String subscribedHref = "";
  private Obj watch;
  private Clock.Ticket ticket = Clock.expiredTicket();
  /**
   * Last routed record per alarm href, kept for the life of the import.
   */
  private final Map<String, BAlarmRecord> routed = new HashMap<>();
}
