package com.tridium.opcUaClient.point;


import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Proxy ext of an OPC UA method's point.
 */
@NiagaraType
public class BOpcUaMethodProxyExt
  extends BOpcUaClientProxyExt
{

  /**
   * makePoint gives every BOpcUaMethod one of these, with the node id and array index of its node.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaMethodProxyExt.class);
}
