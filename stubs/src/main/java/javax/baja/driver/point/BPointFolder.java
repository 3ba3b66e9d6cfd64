// Stand-in for the host framework's folder of proxy points under a device's points extension.
package javax.baja.driver.point;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPointFolder
  extends BComponent
  implements BIPointFolder
{
  public BPointDeviceExt getDeviceExt()
  {
    for (BComponent c = getParentComponent(); c != null; c = c.getParentComponent())
      if (c instanceof BPointDeviceExt) return (BPointDeviceExt)c;
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointFolder.class);
}
