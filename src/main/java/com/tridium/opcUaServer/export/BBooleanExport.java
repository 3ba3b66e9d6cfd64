package com.tridium.opcUaServer.export;

import javax.baja.control.BBooleanPoint;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A boolean point the OPC UA server exposes: it carries the out value of the station point
 * its proxy ext names.
 */
@NiagaraType
public class BBooleanExport
  extends BBooleanPoint
{
  /**
   * As a BBooleanPoint, it is served only as UA Boolean by
   * OpcUaServerUtil.getSupportedUaDataTypes.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanExport.class);
}
