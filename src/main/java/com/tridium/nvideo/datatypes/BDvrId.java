package com.tridium.nvideo.datatypes;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDvrId identifies a recording server; it has no ping request of its own.
 */
@NiagaraType
public class BDvrId extends BVideoDeviceId
{
  /**
   * Null tells callers there is no ping request for a recording server.
   */
  public Type getPingRequestType() { return null; }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDvrId.class);
}
