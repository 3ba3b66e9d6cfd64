package javax.baja.obix.driver.schedule;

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

@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "obixName",
                type = "BString",
                defaultValue = ""
        )
        ,
        @NiagaraProperty(
                name = "href",
                type = "BString",
                defaultValue = ""
        )
        ,
        @NiagaraProperty(
                name = "schedule",
                type = "boolean",
                defaultValue = "false"
        )
        ,
        @NiagaraProperty(
                name = "kids",
                type = "BComponent",
                defaultValue = "new BComponent()"
        )
})
public class BObixScheduleDiscoveryResult
        extends BComponent {
  /*-
  class BObixScheduleDiscoveryResult
    extends BComponent
  {

    property obixName : BString = ""
    property href : BString = ""
    property schedule : boolean = false
    property kids : BComponent = new BComponent()
  }
  -*/

  /*
  <editor-fold defaultstate="collapsed" desc="generated code">
*/

  /**
   * Slot for the {@code obixName} property.
   *
   * @see #getObixName
   * @see #setObixName
   */
  @Generated
  public static final Property obixName = newProperty(0, "", null);

  /**
   * Get the {@code obixName} property.
   *
   * @see #obixName
   */
  @Generated
  public String getObixName() {
    return getString(obixName);
  }

  /**
   * Set the {@code obixName} property.
   *
   * @see #obixName
   */
  @Generated
  public void setObixName(String v) {
    setString(obixName, v, null);
  }

  /**
   * Slot for the {@code href} property.
   *
   * @see #getHref
   * @see #setHref
   */
  @Generated
  public static final Property href = newProperty(0, "", null);

  /**
   * Get the {@code href} property.
   *
   * @see #href
   */
  @Generated
  public String getHref() {
    return getString(href);
  }

  /**
   * Set the {@code href} property.
   *
   * @see #href
   */
  @Generated
  public void setHref(String v) {
    setString(href, v, null);
  }

  /**
   * Slot for the {@code schedule} property.
   *
   * @see #getSchedule
   * @see #setSchedule
   */
  @Generated
  public static final Property schedule = newProperty(0, false, null);

  /**
   * Get the {@code schedule} property.
   *
   * @see #schedule
   */
  @Generated
  public boolean getSchedule() {
    return getBoolean(schedule);
  }

  /**
   * Set the {@code schedule} property.
   *
   * @see #schedule
   */
  @Generated
  public void setSchedule(boolean v) {
    setBoolean(schedule, v, null);
  }

  /**
   * Slot for the {@code kids} property.
   *
   * @see #getKids
   * @see #setKids
   */
  @Generated
  public static final Property kids = newProperty(0, new BComponent(), null);

  /**
   * Get the {@code kids} property.
   *
   * @see #kids
   */
  @Generated
  public BComponent getKids() {
    return (BComponent) get(kids);
  }

  /**
   * Set the {@code kids} property.
   *
   * @see #kids
   */
  @Generated
  public void setKids(BComponent v) {
    set(kids, v, null);
  }

  /**
   * Get the Type of this object.
   */
  @Override
  @Generated
  public Type getType() {
    return TYPE;
  }

  /**
   * The Type of this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BObixScheduleDiscoveryResult.class);
/*
</editor-fold>
*/

  public BObixScheduleDiscoveryResult[] getChildren(BObixScheduleDiscoveryJob job) {
    BComponent kids;
    int len;
    SlotCursor<Property> c;
    BObixScheduleDiscoveryResult res;
    Vector<BObixScheduleDiscoveryResult> v;

    if (children != null) {
      return children;
    }

    kids = getKids();
    len = kids.getSlotCount();
    v = new Vector<BObixScheduleDiscoveryResult>(len);

    c = kids.getProperties();
    for (int i = 0; i < len; i++) {
      c.next();
      if (c.get() instanceof BString) {
        res = job.fetch((BString) c.get());
      } else {
        res = (BObixScheduleDiscoveryResult) c.get();
      }
      if (res != null) {
        v.addElement(res);
        if (res.getObixName().isEmpty()) {
          res.setObixName(((Property) c.slot()).getName());
        }
      }
    }

    children = new BObixScheduleDiscoveryResult[v.size()];
    v.copyInto(children);
    return children;
  }

  private BObixScheduleDiscoveryResult[] children;
}
