// Stand-in for the host's widget toolkit: a pane that scales, rotates or flips its content.
package javax.baja.ui.pane;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BTransformMode;

public class BTransformPane
  extends BPane
{
  public static final Property mode = newProperty(0, BTransformMode.none, null);
  public static final Property angle = newProperty(0, 0d, null);
  public static final Property scaleX = newProperty(0, 1d, null);
  public static final Property scaleY = newProperty(0, 1d, null);

  public BTransformMode getMode() { return (BTransformMode)get(mode); }
  public void setMode(BTransformMode v) { set(mode, v); }
  public double getAngle() { return getDouble(angle); }
  public void setAngle(double v) { setDouble(angle, v); }
  public double getScaleX() { return getDouble(scaleX); }
  public void setScaleX(double v) { setDouble(scaleX, v); }
  public double getScaleY() { return getDouble(scaleY); }
  public void setScaleY(double v) { setDouble(scaleY, v); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTransformPane.class);
}
