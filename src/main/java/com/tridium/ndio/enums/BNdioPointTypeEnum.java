package com.tridium.ndio.enums;

import com.tridium.ndio.NdioConstants;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value="booleanInput", ordinal=0),
    @Range(value="counterInput", ordinal=1),
    @Range(value="resistiveInput", ordinal=2),
    @Range(value="voltageInput", ordinal=3),
    @Range(value="booleanOutput", ordinal=4),
    @Range(value="voltageOutput", ordinal=5),
  }
)
public final class BNdioPointTypeEnum
  extends BFrozenEnum implements NdioConstants {

  @Generated
  public static final int BOOLEAN_INPUT = 0;

  @Generated
  public static final int COUNTER_INPUT = 1;

  @Generated
  public static final int RESISTIVE_INPUT = 2;

  @Generated
  public static final int VOLTAGE_INPUT = 3;

  @Generated
  public static final int BOOLEAN_OUTPUT = 4;

  @Generated
  public static final int VOLTAGE_OUTPUT = 5;

  /**
   * The following are enums for IO points on the ND.
   */
  @Generated
  public static final BNdioPointTypeEnum booleanInput = new BNdioPointTypeEnum(BOOLEAN_INPUT);

  @Generated
  public static final BNdioPointTypeEnum counterInput = new BNdioPointTypeEnum(COUNTER_INPUT);

  @Generated
  public static final BNdioPointTypeEnum resistiveInput = new BNdioPointTypeEnum(RESISTIVE_INPUT);

  @Generated
  public static final BNdioPointTypeEnum voltageInput = new BNdioPointTypeEnum(VOLTAGE_INPUT);

  @Generated
  public static final BNdioPointTypeEnum booleanOutput = new BNdioPointTypeEnum(BOOLEAN_OUTPUT);

  @Generated
  public static final BNdioPointTypeEnum voltageOutput = new BNdioPointTypeEnum(VOLTAGE_OUTPUT);

//----------------------------------------------------------------
// Range
//----------------------------------------------------------------

  @Generated
  public static BNdioPointTypeEnum make(int ordinal)
  {
    return (BNdioPointTypeEnum) booleanInput.getRange().get(ordinal, false);
  }


  @Generated
  public static BNdioPointTypeEnum make(String tag)
  {
    return (BNdioPointTypeEnum) booleanInput.getRange().get(tag);
  }

  @Generated
  private BNdioPointTypeEnum(int ordinal)
  {
    super(ordinal);
  }

//----------------------------------------------------------------
// Default
//----------------------------------------------------------------

  @Generated
  public static final BNdioPointTypeEnum DEFAULT = booleanInput;

//----------------------------------------------------------------
// Reflection
//----------------------------------------------------------------

  @Generated
  public Type getType() { return TYPE; }


  @Generated
  public static final Type TYPE = Sys.loadType(BNdioPointTypeEnum.class);
}
