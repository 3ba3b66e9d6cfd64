package com.tridium.ndio.enums;

import com.tridium.platNdio.NdioPlatformServiceConstants;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNdioIoTypeEnum valid io points types
 */

@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value="universalInput", ordinal=0),
    @Range(value="analogOutput", ordinal=2),
    @Range(value="booleanOutput", ordinal=3)
  }
)
public final class BNdioIoTypeEnum extends BFrozenEnum implements NdioPlatformServiceConstants{

  @Generated
  public static final int UNIVERSAL_INPUT = 0;

  @Generated
  public static final int ANALOG_OUTPUT = 2;

  @Generated
  public static final int BOOLEAN_OUTPUT = 3;

  @Generated
  public static final BNdioIoTypeEnum universalInput = new BNdioIoTypeEnum(UNIVERSAL_INPUT);

  @Generated
  public static final BNdioIoTypeEnum analogOutput = new BNdioIoTypeEnum(ANALOG_OUTPUT);

  @Generated
  public static final BNdioIoTypeEnum booleanOutput = new BNdioIoTypeEnum(BOOLEAN_OUTPUT);

  @Generated
  public static BNdioIoTypeEnum make(int ordinal)
  {
    return (BNdioIoTypeEnum) universalInput.getRange().get(ordinal, false);
  }


  @Generated
  public static BNdioIoTypeEnum make(String tag)
  {
    return (BNdioIoTypeEnum) universalInput.getRange().get(tag);
  }

  @Generated
  private BNdioIoTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BNdioIoTypeEnum DEFAULT = universalInput;

//----------------------------------------------------------------
// Reflection
//----------------------------------------------------------------

  @Generated
  public Type getType() { return TYPE; }


  @Generated
  public static final Type TYPE = Sys.loadType(BNdioIoTypeEnum.class);
}
