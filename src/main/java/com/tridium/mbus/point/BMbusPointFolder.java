/*
 * Finds its device through the point device ext above it. It gives null instead of failing when
 * there is no such ext, for example while the folder is not yet placed under a device.
 */
package com.tridium.mbus.point;

import javax.baja.driver.BDevice;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.driver.point.BPointFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A folder of M-Bus points below a device's points.
 */
public class BMbusPointFolder
  extends BPointFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMbusPointFolder.class);

  public BDevice getDevice()
  {
    BPointDeviceExt ext = getDeviceExt();
    return ext == null ? null : ext.getDevice();
  }
}
