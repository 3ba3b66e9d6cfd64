package com.tridium.nvideo.datatypes;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNullVideoDeviceId is the default BVideoDeviceId that can be used in the absence
 * of specific typed video device id.
 *
 * @see BVideoDeviceId
 */
@NiagaraType
public class BNullVideoDeviceId extends BVideoDeviceId
{
  /**
   * A null device id has no ping request.
   */
  public Type getPingRequestType()
  {
    return null;
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() {return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNullVideoDeviceId.class);

}
