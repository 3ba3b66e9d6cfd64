package com.tridium.opcUaServer.export;

import javax.baja.control.BNumericPoint;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A numeric point the OPC UA server exposes: it carries the out value of the station point
 * its proxy ext names.
 */
@NiagaraType
public class BNumericExport
  extends BNumericPoint
{
  /**
   * As a BNumericPoint, it falls to the numeric branch of getSupportedUaDataTypes, so any of ten
   * numeric UA types applies.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNumericExport.class);
}
