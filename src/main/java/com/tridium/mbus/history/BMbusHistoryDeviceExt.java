package com.tridium.mbus.history;

import javax.baja.driver.BDeviceExt;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The history imports of an M-Bus device.
 */
public class BMbusHistoryDeviceExt
  extends BDeviceExt
{
  public Type getType() { return TYPE; }
  /**
   * Loaded from this class so the station's type system knows it.
   */
  public static final Type TYPE = Sys.loadType(BMbusHistoryDeviceExt.class);
}
