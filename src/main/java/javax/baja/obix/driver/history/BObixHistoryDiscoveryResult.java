package javax.baja.obix.driver.history;

import java.util.Vector;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BObixHistoryDiscoveryResult defines one history or group of
 * histories discovered on a device.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "obixName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "href",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "query",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "start",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "end",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "count",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "kids",
    type = "BComponent",
    defaultValue = "new BComponent()"
  )
})
public class BObixHistoryDiscoveryResult
  extends BComponent
{
  public BObixHistoryDiscoveryResult[] getChildren(BObixHistoryDiscoveryJob job)
  {
    if (children != null) return children;

    BComponent kids = getKids();

    int len = kids.getSlotCount();
    Vector<BObixHistoryDiscoveryResult> v =
      new Vector<BObixHistoryDiscoveryResult>(len);

    SlotCursor<Property> c = kids.getProperties();
    for (int i = 0; i < len; ++i)
    {
      c.next();
      BObixHistoryDiscoveryResult res;
      if (c.get() instanceof BString)
        res = job.fetch((BString)c.get());
      else
        res = (BObixHistoryDiscoveryResult)c.get();

      if (res == null) continue;
      v.addElement(res);
      if (res.getObixName().isEmpty())
        res.setObixName(c.slot().getName());
    }

    children = new BObixHistoryDiscoveryResult[v.size()];
    v.copyInto(children);
    return children;
  }

  public boolean isHistory()
  {
    return !getQuery().isEmpty();
  }

  private BObixHistoryDiscoveryResult[] children;


/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "obixName"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code obixName} property.
   * @see #getObixName
   * @see #setObixName
   */
  @Generated
  public static final Property obixName = newProperty(0, "", null);

  /**
   * Get the {@code obixName} property.
   * @see #obixName
   */
  @Generated
  public String getObixName() { return getString(obixName); }

  /**
   * Set the {@code obixName} property.
   * @see #obixName
   */
  @Generated
  public void setObixName(String v) { setString(obixName, v, null); }

////////////////////////////////////////////////////////////////
// Property "href"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code href} property.
   * @see #getHref
   * @see #setHref
   */
  @Generated
  public static final Property href = newProperty(0, "", null);

  /**
   * Get the {@code href} property.
   * @see #href
   */
  @Generated
  public String getHref() { return getString(href); }

  /**
   * Set the {@code href} property.
   * @see #href
   */
  @Generated
  public void setHref(String v) { setString(href, v, null); }

////////////////////////////////////////////////////////////////
// Property "query"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code query} property.
   * @see #getQuery
   * @see #setQuery
   */
  @Generated
  public static final Property query = newProperty(0, "", null);

  /**
   * Get the {@code query} property.
   * @see #query
   */
  @Generated
  public String getQuery() { return getString(query); }

  /**
   * Set the {@code query} property.
   * @see #query
   */
  @Generated
  public void setQuery(String v) { setString(query, v, null); }

////////////////////////////////////////////////////////////////
// Property "start"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code start} property.
   * @see #getStart
   * @see #setStart
   */
  @Generated
  public static final Property start = newProperty(0, "", null);

  /**
   * Get the {@code start} property.
   * @see #start
   */
  @Generated
  public String getStart() { return getString(start); }

  /**
   * Set the {@code start} property.
   * @see #start
   */
  @Generated
  public void setStart(String v) { setString(start, v, null); }

////////////////////////////////////////////////////////////////
// Property "end"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code end} property.
   * @see #getEnd
   * @see #setEnd
   */
  @Generated
  public static final Property end = newProperty(0, "", null);

  /**
   * Get the {@code end} property.
   * @see #end
   */
  @Generated
  public String getEnd() { return getString(end); }

  /**
   * Set the {@code end} property.
   * @see #end
   */
  @Generated
  public void setEnd(String v) { setString(end, v, null); }

////////////////////////////////////////////////////////////////
// Property "count"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code count} property.
   * @see #getCount
   * @see #setCount
   */
  @Generated
  public static final Property count = newProperty(0, "", null);

  /**
   * Get the {@code count} property.
   * @see #count
   */
  @Generated
  public String getCount() { return getString(count); }

  /**
   * Set the {@code count} property.
   * @see #count
   */
  @Generated
  public void setCount(String v) { setString(count, v, null); }

////////////////////////////////////////////////////////////////
// Property "kids"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code kids} property.
   * @see #getKids
   * @see #setKids
   */
  @Generated
  public static final Property kids = newProperty(0, new BComponent(), null);

  /**
   * Get the {@code kids} property.
   * @see #kids
   */
  @Generated
  public BComponent getKids() { return (BComponent)get(kids); }

  /**
   * Set the {@code kids} property.
   * @see #kids
   */
  @Generated
  public void setKids(BComponent v) { set(kids, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BObixHistoryDiscoveryResult.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
