// Stand-in for the host framework's network of relational databases.
package javax.baja.rdb;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BRdbmsNetwork
  extends BDeviceNetwork
{
  public Type getDeviceType() { return BRdbms.TYPE; }
  public Type getDeviceFolderType() { return javax.baja.driver.BDeviceFolder.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRdbmsNetwork.class);
}
