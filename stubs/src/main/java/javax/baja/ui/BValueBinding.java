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

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BValueBinding.class);
}
