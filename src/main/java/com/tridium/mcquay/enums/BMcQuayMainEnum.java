package com.tridium.mcquay.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraEnum(
  range = {
    @Range("McquayCurrentAlarm"),
    @Range("McquayUnitStatus"),
    @Range("McquayCompressor1Alarm"),
    @Range("McquayCompressor2Alarm"),
    @Range("McquayCompressor3Alarm"),
    @Range("McquayCompressor4Alarm")
  }
)
@NiagaraType
public final class BMcQuayMainEnum
  extends BFrozenEnum
{
  public static BMcQuayMainEnum make(int ordinal)
  {
    return (BMcQuayMainEnum)McquayCurrentAlarm.getRange().get(ordinal,false);
  }

  public static BMcQuayMainEnum make(String tag)
  {
    return (BMcQuayMainEnum)McquayCurrentAlarm.getRange().get(tag);
  }


//region Constructors
  /**
   * Constructor.
   */
  private BMcQuayMainEnum(int ordinal)
  {
    super(ordinal);
  }
//endregion

//region Static Fields
  @Generated
  public static final int MCQUAY_CURRENT_ALARM = 0;
  @Generated
  public static final int MCQUAY_UNIT_STATUS = 1;
  @Generated
  public static final int MCQUAY_COMPRESSOR_1ALARM = 2;
  @Generated
  public static final int MCQUAY_COMPRESSOR_2ALARM = 3;
  @Generated
  public static final int MCQUAY_COMPRESSOR_3ALARM = 4;
  @Generated
  public static final int MCQUAY_COMPRESSOR_4ALARM = 5;

  @Generated
  public static final BMcQuayMainEnum McquayCurrentAlarm = new BMcQuayMainEnum(MCQUAY_CURRENT_ALARM);
  @Generated
  public static final BMcQuayMainEnum McquayUnitStatus = new BMcQuayMainEnum(MCQUAY_UNIT_STATUS);
  @Generated
  public static final BMcQuayMainEnum McquayCompressor1Alarm = new BMcQuayMainEnum(MCQUAY_COMPRESSOR_1ALARM);
  @Generated
  public static final BMcQuayMainEnum McquayCompressor2Alarm = new BMcQuayMainEnum(MCQUAY_COMPRESSOR_2ALARM);
  @Generated
  public static final BMcQuayMainEnum McquayCompressor3Alarm = new BMcQuayMainEnum(MCQUAY_COMPRESSOR_3ALARM);
  @Generated
  public static final BMcQuayMainEnum McquayCompressor4Alarm = new BMcQuayMainEnum(MCQUAY_COMPRESSOR_4ALARM);

  @Generated
  public static final BMcQuayMainEnum DEFAULT = McquayCurrentAlarm;
//endregion

//region Type
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMcQuayMainEnum.class);
//endregion
}
