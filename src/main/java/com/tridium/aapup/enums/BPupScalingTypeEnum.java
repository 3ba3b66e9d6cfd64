package com.tridium.aapup.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum (
  range = {@Range(value = "digital", ordinal = 0), @Range(value = "fullScale0To10v", ordinal = 2), @Range(value = "mA4To20", ordinal = 3), @Range(value = "piecewiseCurve1", ordinal = 4), @Range(value = "piecewiseCurve2", ordinal = 5), @Range(value = "type3thermistorTable1", ordinal = 7), @Range(value = "type3thermistorTable2", ordinal = 8), @Range(value = "piecewiseCurve3", ordinal = 9), @Range(value = "digitalLatch", ordinal = 10), @Range(value = "fullScale0To5v", ordinal = 11)}
)
public final class BPupScalingTypeEnum
  extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Ordinal Constants
  @Generated
  public static final int DIGITAL = 0;
  @Generated
  public static final int FULL_SCALE_0TO_10V = 2;
  @Generated
  public static final int M_A4TO_20 = 3;
  @Generated
  public static final int PIECEWISE_CURVE_1 = 4;
  @Generated
  public static final int PIECEWISE_CURVE_2 = 5;
  @Generated
  public static final int TYPE_3THERMISTOR_TABLE_1 = 7;
  @Generated
  public static final int TYPE_3THERMISTOR_TABLE_2 = 8;
  @Generated
  public static final int PIECEWISE_CURVE_3 = 9;
  @Generated
  public static final int DIGITAL_LATCH = 10;
  @Generated
  public static final int FULL_SCALE_0TO_5V = 11;
  //endregion

  //region Enum Range
  @Generated
  public static final BPupScalingTypeEnum digital = new BPupScalingTypeEnum(DIGITAL);
  @Generated
  public static final BPupScalingTypeEnum fullScale0To10v = new BPupScalingTypeEnum(FULL_SCALE_0TO_10V);
  @Generated
  public static final BPupScalingTypeEnum mA4To20 = new BPupScalingTypeEnum(M_A4TO_20);
  @Generated
  public static final BPupScalingTypeEnum piecewiseCurve1 = new BPupScalingTypeEnum(PIECEWISE_CURVE_1);
  @Generated
  public static final BPupScalingTypeEnum piecewiseCurve2 = new BPupScalingTypeEnum(PIECEWISE_CURVE_2);
  @Generated
  public static final BPupScalingTypeEnum type3thermistorTable1 = new BPupScalingTypeEnum(TYPE_3THERMISTOR_TABLE_1);
  @Generated
  public static final BPupScalingTypeEnum type3thermistorTable2 = new BPupScalingTypeEnum(TYPE_3THERMISTOR_TABLE_2);
  @Generated
  public static final BPupScalingTypeEnum piecewiseCurve3 = new BPupScalingTypeEnum(PIECEWISE_CURVE_3);
  @Generated
  public static final BPupScalingTypeEnum digitalLatch = new BPupScalingTypeEnum(DIGITAL_LATCH);
  @Generated
  public static final BPupScalingTypeEnum fullScale0To5v = new BPupScalingTypeEnum(FULL_SCALE_0TO_5V);

  @Generated
  public static BPupScalingTypeEnum make(int ordinal)
  {
    return (BPupScalingTypeEnum) digital.getRange().get(ordinal, false);
  }

  @Generated
  public static BPupScalingTypeEnum make(String tag)
  {
    return (BPupScalingTypeEnum) digital.getRange().get(tag);
  }
  //endregion

  @Generated
  private BPupScalingTypeEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BPupScalingTypeEnum DEFAULT = digital;

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BPupScalingTypeEnum.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
