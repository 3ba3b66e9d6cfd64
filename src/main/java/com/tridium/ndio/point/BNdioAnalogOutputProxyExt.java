package com.tridium.ndio.point;

import com.tridium.ndio.enums.BNdioIoTypeEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNdioAnalogOutputProxyExt
 *
 */
@NiagaraType

public abstract class BNdioAnalogOutputProxyExt
  extends BNdioOutputProxyExt
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNdioAnalogOutputProxyExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// BNdioProxyExt implementation
////////////////////////////////////////////////////////////////

  /** 
   * @see com.tridium.ndio.point.BNdioProxyExt#getIoType
   */
  public BNdioIoTypeEnum getIoType() { return BNdioIoTypeEnum.analogOutput; }

}
