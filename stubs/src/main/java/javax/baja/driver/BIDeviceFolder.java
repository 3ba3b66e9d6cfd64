// Stand-in for the host framework's interface of a component that holds devices.
package javax.baja.driver;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIDeviceFolder
  extends BInterface
{
  Type TYPE = Sys.loadType(BIDeviceFolder.class);
}
