/*
 * Walks the oBIX objects of one server to find alarm subjects and their feeds, building a tree of
 * BObixAlarmDiscoveryResult components. doDiscover reads the start href once and stores the tree
 * under the slot "result". Refs met along the way are kept as href strings, and doFetch reads one
 * of them later on demand, as the result's getChildren does. Both paths go through read and the
 * recursive result, which prunes objects holding nothing of interest.
 */
package javax.baja.obix.driver.alarm;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.driver.BObixClient;
import javax.baja.obix.driver.util.BObixDiscoveryJob;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import obix.Obj;
import obix.Uri;

/**
 * Reads an object of the server (the lobby at first) and the objects below it, looking for alarm
 * subjects and their feeds; refs are kept as hrefs and read by fetch when opened.
 */
@NiagaraType
public class BObixAlarmDiscoveryJob
  extends BObixDiscoveryJob
{
  public static final Action fetch = newAction(0, BString.make(""), null);
  public BObixAlarmDiscoveryResult fetch(BString parameter) { return (BObixAlarmDiscoveryResult)invoke(fetch, parameter, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BObixAlarmDiscoveryJob.class);

  /**
   * Leaves ext and uri null, so discovery needs the two-argument constructor.
   */
  public BObixAlarmDiscoveryJob() {}

  public BObixAlarmDiscoveryJob(BObixAlarmDeviceExt ext, BValue uri)
  {
    super(ext.getObixNetwork());
    this.ext = ext;
    this.uri = uri;
  }

  public void doDiscover()
  {
    try
    {
      // The whole tree is read in one call, so progress jumps from 25 to 75 around it.
      progress(25);
      BObixAlarmDiscoveryResult res = read(uri.toString(null));
      progress(75);
      addResult("result", res);
      success();
    }
    catch (Throwable t)
    {
      // Any failure, including an HTTP error or an oBIX err object from the client, ends the job
      // as failed.
      failed(t);
    }
  }

  public BObixAlarmDiscoveryResult doFetch(BString href)
  {
    try
    {
      return read(href.getString());
    }
    catch (Throwable t)
    {
      // A failed fetch marks the whole job failed and returns null, which getChildren skips.
      failed(t);
      return null;
    }
  }

  public BObixAlarmDiscoveryResult getResult() { return (BObixAlarmDiscoveryResult)get("result"); }

  protected BObixAlarmDiscoveryResult read(String href)
  {
    BObixAlarmDiscoveryResult res = result(ext.getObixClient().obixRead(new Uri(href)));
    // An object with nothing found still yields an empty result, so this method never returns
    // null.
    return res != null ? res : new BObixAlarmDiscoveryResult();
  }

  /** The object's result: null where it is no alarm subject and holds none and no refs. */
  private BObixAlarmDiscoveryResult result(Obj obj)
  {
    BObixClient client = ext.getObixClient();
    BObixAlarmDiscoveryResult res = new BObixAlarmDiscoveryResult();
    // Hrefs below the server's address are stored relative to it.
    res.setHref(client.getRelativeUri(obj.getNormalizedHref()).get());
    if (obj.getName() != null) res.setObixName(obj.getName());
    else if (obj.is(LOBBY)) res.setObixName("lobby");
    int count = 0;
    if (obj.is(ALARM_SUBJECT))
    {
      Obj feed = obj.get("feed");
      if (feed != null && feed.getHref() != null)
      {
        res.setFeed(client.getRelativeUri(feed.getNormalizedHref()).get());
        ++count;
      }
    }
    BComponent children = res.getKids();
    for (Obj kid : obj.list())
    {
      // Operations and feeds are not walked as children; a subject's feed is only taken through
      // its "feed" child above.
      if (kid.isOp() || kid.isFeed()) continue;
      String name = kid.getName();
      // The slot name falls back from name to display name to element. For example, an unnamed ref
      // with no display name becomes the slot "ref?".
      if (name == null || name.isEmpty()) name = kid.getDisplayName();
      if (name == null || name.isEmpty()) name = kid.getElement();
      name = SlotPath.escape(name) + '?';
      if (kid.isRef())
      {
        Uri href = kid.getNormalizedHref();
        // Refs are not read now: their href is stored as a string and counts as content, so a
        // branch holding only refs is kept.
        if (href != null) { children.add(name, BString.make(href.get())); ++count; }
      }
      else if (kid.getHref() != null)
      {
        BObixAlarmDiscoveryResult r = result(kid);
        // Kids without an href are skipped, and a kid whose own result is null adds nothing to the
        // count.
        if (r != null) { children.add(name, r); ++count; }
      }
    }
    // Returning null prunes empty branches: an object counts only for its feed, its refs and its
    // non-empty kids.
    return count == 0 ? null : res;
  }

  private static final Uri LOBBY = new Uri("obix:Lobby");
  private static final Uri ALARM_SUBJECT = new Uri("obix:AlarmSubject");

  protected BObixAlarmDeviceExt ext;
  protected BValue uri;
}
