package com.tridium.opcUaClient.point;

import javax.baja.control.BStringPoint;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A method of an OPC UA server's object, as a point.
 */
@NiagaraType
public class BOpcUaMethod
  extends BStringPoint
{

  /**
   * BOpcUaLearnBase.makePoint creates this for Method nodes, with a BOpcUaMethodProxyExt holding
   * the method's node id.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaMethod.class);
}
