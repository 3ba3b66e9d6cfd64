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
  range = {@Range(value = "baud9600", ordinal = 0), @Range(value = "baud4800", ordinal = 1), @Range(value = "baud2400", ordinal = 2), @Range(value = "baud1200", ordinal = 3), @Range(value = "baud38400", ordinal = 6), @Range(value = "baud19200", ordinal = 7), @Range(value = "baud115k", ordinal = 8), @Range(value = "baud57k", ordinal = 9)}
)
public final class BPupCommSpeedEnum
  extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Ordinal Constants
  @Generated
  public static final int BAUD_9600 = 0;
  @Generated
  public static final int BAUD_4800 = 1;
  @Generated
  public static final int BAUD_2400 = 2;
  @Generated
  public static final int BAUD_1200 = 3;
  @Generated
  public static final int BAUD_38400 = 6;
  @Generated
  public static final int BAUD_19200 = 7;
  @Generated
  public static final int BAUD_115K = 8;
  @Generated
  public static final int BAUD_57K = 9;
  //endregion

  //region Enum Range
  @Generated
  public static final BPupCommSpeedEnum baud9600 = new BPupCommSpeedEnum(BAUD_9600);
  @Generated
  public static final BPupCommSpeedEnum baud4800 = new BPupCommSpeedEnum(BAUD_4800);
  @Generated
  public static final BPupCommSpeedEnum baud2400 = new BPupCommSpeedEnum(BAUD_2400);
  @Generated
  public static final BPupCommSpeedEnum baud1200 = new BPupCommSpeedEnum(BAUD_1200);
  @Generated
  public static final BPupCommSpeedEnum baud38400 = new BPupCommSpeedEnum(BAUD_38400);
  @Generated
  public static final BPupCommSpeedEnum baud19200 = new BPupCommSpeedEnum(BAUD_19200);
  @Generated
  public static final BPupCommSpeedEnum baud115k = new BPupCommSpeedEnum(BAUD_115K);
  @Generated
  public static final BPupCommSpeedEnum baud57k = new BPupCommSpeedEnum(BAUD_57K);

  @Generated
  public static BPupCommSpeedEnum make(int ordinal)
  {
    return (BPupCommSpeedEnum) baud9600.getRange().get(ordinal, false);
  }

  @Generated
  public static BPupCommSpeedEnum make(String tag)
  {
    return (BPupCommSpeedEnum) baud9600.getRange().get(tag);
  }
  //endregion

  @Generated
  private BPupCommSpeedEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BPupCommSpeedEnum DEFAULT = baud9600;

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BPupCommSpeedEnum.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


}
