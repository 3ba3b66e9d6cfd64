package com.tridium.opcUaClient.learn;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An OPC UA server found by a device learn.
 */
@NiagaraType
public class BOpcUaClientLearnDeviceEntry
  extends BComponent
{
  /**
   * It has no properties of its own; only its type marks it as a learned server.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaClientLearnDeviceEntry.class);
}
