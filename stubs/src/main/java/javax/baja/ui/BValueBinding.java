// Stand-in for the host's widget toolkit: a binding that shows the bound value and may link to an ord.
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BValueBinding
  extends BBinding
{
  public static final Property hyperlink = newProperty(0, BOrd.NULL, null);

  public BOrd getHyperlink() { return (BOrd)get(hyperlink); }
  public void setHyperlink(BOrd v) { set(hyperlink, v); }

  /** A bound toggle button shows the bound boolean as its selection. */
  public void targetChanged()
  {
    if (getWidget() instanceof BToggleButton && get() instanceof javax.baja.sys.BBoolean) ((BToggleButton)getWidget()).setSelected(((javax.baja.sys.BBoolean)get()).getBoolean());
  }

  /** A bound toggle button's press writes its selection to the bound boolean property (on the component the ord names before it). */
  public boolean firedOnWidget(javax.baja.sys.Topic topic, javax.baja.sys.BValue event, javax.baja.sys.Context cx)
  {
    if (topic != BAbstractButton.actionPerformed || !(getWidget() instanceof BToggleButton) || !isBound() || !(get() instanceof javax.baja.sys.BBoolean) || getTarget().getSlotInComponent() == null) return false;
    String s = getOrd().toString();
    javax.baja.sys.BComplex owner = (javax.baja.sys.BComplex)BOrd.make(s.substring(0, s.lastIndexOf('/'))).get();
    owner.set(getTarget().getSlotInComponent().getName(), javax.baja.sys.BBoolean.make(((BToggleButton)getWidget()).getSelected()));
    bind();
    return true;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BValueBinding.class);
}
