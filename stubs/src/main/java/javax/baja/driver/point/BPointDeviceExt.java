// Stand-in for the host framework's points extension of a device: holds the device's proxy points and folders.
package javax.baja.driver.point;

import java.util.ArrayList;
import java.util.List;

import javax.baja.control.BControlPoint;
import javax.baja.driver.BDeviceExt;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BPointDeviceExt
  extends BDeviceExt
  implements BIPointFolder
{
  public abstract Type getProxyExtType();

  public abstract Type getPointFolderType();

  /** The control points below this extension, in its folders too. */
  public BControlPoint[] getPoints()
  {
    List<BControlPoint> list = new ArrayList<>();
    collect(this, list);
    return list.toArray(new BControlPoint[0]);
  }

  private static void collect(BComponent c, List<BControlPoint> list)
  {
    for (BComponent kid : c.getChildComponents())
    {
      if (kid instanceof BControlPoint) list.add((BControlPoint)kid);
      else if (kid instanceof BPointFolder) collect(kid, list);
    }
  }

  public BPointDeviceExt getDeviceExt() { return this; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointDeviceExt.class);
}
