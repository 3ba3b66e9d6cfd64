// Stand-in for the host's widget toolkit: a pane that scales, rotates or flips its content.
package javax.baja.ui.pane;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BTransformMode;

public class BTransformPane
  extends BPane
{
  public static final Property transformMode = newProperty(0, BTransformMode.none, null);

  public BTransformMode getTransformMode() { return (BTransformMode)get(transformMode); }
  public void setTransformMode(BTransformMode v) { set(transformMode, v); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTransformPane.class);
}
