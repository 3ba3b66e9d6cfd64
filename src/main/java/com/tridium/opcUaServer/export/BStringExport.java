package com.tridium.opcUaServer.export;

import javax.baja.control.BStringPoint;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A string point the OPC UA server exposes: it carries the out value of the station point
 * its proxy ext names.
 */
@NiagaraType
public class BStringExport
  extends BStringPoint
{
  /**
   * As a BStringPoint, it is served only as UA String by OpcUaServerUtil.getSupportedUaDataTypes.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStringExport.class);
}
