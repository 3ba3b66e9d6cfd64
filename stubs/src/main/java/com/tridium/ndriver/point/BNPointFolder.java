// Stand-in for the host framework's driver-toolkit folder of proxy points.
package com.tridium.ndriver.point;

import com.tridium.driver.util.DrUtil;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.point.BPointFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNPointFolder
  extends BPointFolder
{
  public BDevice getDevice() { return (BDevice)DrUtil.getParent(this, BDevice.TYPE); }

  public BDeviceNetwork getNetwork() { return (BDeviceNetwork)DrUtil.getParent(this, BDeviceNetwork.TYPE); }

  public javax.baja.driver.point.BPointDeviceExt getDeviceExt() { return (javax.baja.driver.point.BPointDeviceExt)DrUtil.getParent(this, javax.baja.driver.point.BPointDeviceExt.TYPE); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNPointFolder.class);
}
