// Stand-in for the host's dev-driver device folder.
package com.tridium.ddf;

import javax.baja.driver.BDeviceFolder;
import javax.baja.sys.*;

public class BDdfDeviceFolder
  extends BDeviceFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfDeviceFolder.class);
}
