package com.tridium.mbus;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The M-Bus network of the station.
 */
public class BMbusNetwork
  extends BAbstractMbusNetwork
{
  public Type getType() { return TYPE; }
  /**
   * Loaded from this class so the station's type system knows the network.
   */
  public static final Type TYPE = Sys.loadType(BMbusNetwork.class);
}
