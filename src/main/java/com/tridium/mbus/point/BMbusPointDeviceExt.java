/*
 * Tells the point framework that points under this device use M-Bus proxy exts and that new
 * folders are M-Bus point folders.
 */
package com.tridium.mbus.point;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The points of an M-Bus device.
 */
public class BMbusPointDeviceExt
  extends BPointDeviceExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMbusPointDeviceExt.class);

  public Type getProxyExtType() { return BMbusProxyExt.TYPE; }

  public Type getPointFolderType() { return BMbusPointFolder.TYPE; }
}
