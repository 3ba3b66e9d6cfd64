package com.tridium.opcUaServer.export;

import javax.baja.control.BEnumPoint;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A enum point the OPC UA server exposes: it carries the out value of the station point
 * its proxy ext names.
 */
@NiagaraType
public class BEnumExport
  extends BEnumPoint
{
  /**
   * As a BEnumPoint, it is served only as UA Int32 by OpcUaServerUtil.getSupportedUaDataTypes.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumExport.class);
}
