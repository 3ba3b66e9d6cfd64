// Stand-in for the host's widget toolkit: a label that opens an ord when clicked.
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHyperlinkLabel
  extends BLabel
{
  public static final Property ord = newProperty(0, BOrd.NULL, null);

  public BHyperlinkLabel() {}
  public BHyperlinkLabel(String text, BOrd ord) { super(text); setOrd(ord); }

  public BOrd getOrd() { return (BOrd)get(ord); }
  public void setOrd(BOrd v) { set(ord, v); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHyperlinkLabel.class);
}
