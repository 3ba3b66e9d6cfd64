package javax.baja.obix.driver.alarm;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An object found by the alarm discovery: its name, href, the href of its alarm feed where it is an
 * alarm subject, and the objects below it (refs kept as their hrefs, read when opened).
 */
@NiagaraType
public class BObixAlarmDiscoveryResult
  extends BComponent
{
  public static final Property obixName = newProperty(0, "", null);
  public String getObixName() { return getString(obixName); }
  public void setObixName(String v) { setString(obixName, v, null); }

  public static final Property href = newProperty(0, "", null);
  public String getHref() { return getString(href); }
  public void setHref(String v) { setString(href, v, null); }

  public static final Property feed = newProperty(0, "", null);
  public String getFeed() { return getString(feed); }
  public void setFeed(String v) { setString(feed, v, null); }

  public static final Property kids = newProperty(0, new BComponent(), null);
  public BComponent getKids() { return (BComponent)get(kids); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BObixAlarmDiscoveryResult.class);

  /**
   * An empty feed href means no linked alarm feed was found.
   */
  public boolean isAlarmFeed() { return !getFeed().isEmpty(); }

  /** The results below this one, refs read through the job the first time. */
  public BObixAlarmDiscoveryResult[] getChildren(BObixAlarmDiscoveryJob job)
  {
    // Built once and cached: later calls return the same array even if kids change, and refs are
    // not fetched again.
    if (children != null) return children;
    List<BObixAlarmDiscoveryResult> list = new ArrayList<>();
    SlotCursor<Property> c = getKids().getProperties();
    while (c.next())
    {
      // A BString kid is a ref's href and is read through the job now; any other kid is taken as
      // an already read result.
      BObixAlarmDiscoveryResult res = c.get() instanceof BString ? job.fetch((BString)c.get()) : (BObixAlarmDiscoveryResult)c.get();
      // A failed fetch gives null and the child is left out.
      if (res == null) continue;
      // An unnamed child takes the slot name it was added under.
      if (res.getObixName().isEmpty()) res.setObixName(c.slot().getName());
      list.add(res);
    }
    children = list.toArray(new BObixAlarmDiscoveryResult[0]);
    return children;
  }

  private BObixAlarmDiscoveryResult[] children;
}
