// Stand-in for the host framework's cloud point folder: a folder of exported points under the cloud point extension.
package com.tridium.nc.point;

import javax.baja.driver.point.BPointFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCloudPointFolder
  extends BPointFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudPointFolder.class);
}
