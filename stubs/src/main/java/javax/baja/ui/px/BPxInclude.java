// Stand-in for the host's Px include widget: it shows the widget tree its ord resolves to.
package javax.baja.ui.px;

import javax.baja.naming.BOrd;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BPxInclude
  extends BWidget
{
  public static final Property ord = newProperty(0, BOrd.NULL, null);

  public BOrd getOrd() { return (BOrd)get(ord); }
  public void setOrd(BOrd v) { set(ord, v); }

  /** Loads what the ord resolves to as the include's "root": a copy of the widget there; none where the ord is null or names no widget. */
  public void sync()
  {
    if (getOrd().equals(synced)) return;
    synced = getOrd();
    if (get("root") != null) remove("root");
    if (synced.isNull()) return;
    javax.baja.sys.BObject target = synced.get(this);
    if (target instanceof BWidget) add("root", ((BWidget)target).newCopy(true));
  }

  public BWidget getRootWidget() { return get("root") instanceof BWidget ? (BWidget)get("root") : null; }

  private BOrd synced = BOrd.NULL;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPxInclude.class);
}
