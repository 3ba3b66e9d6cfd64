package com.tridium.nmilestone;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Milestone DVR Channel Enum
 *
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "ch1"),
    @Range(value = "ch2"),
    @Range(value = "ch3"),                                                                  
    @Range(value = "ch4"),   
    @Range(value = "ch5"),                                                                  
    @Range(value = "ch6"),   
    @Range(value = "ch7"),                                                                  
    @Range(value = "ch8"),
    @Range(value = "ch9"),   
    @Range(value = "ch10"),                                                                  
    @Range(value = "ch11"),   
    @Range(value = "ch12"),                                                                  
    @Range(value = "ch13"),   
    @Range(value = "ch14"),                                                                  
    @Range(value = "ch15"),
    @Range(value = "ch16")
        
  }
)
public final class BMilestoneDvrChannelEnum extends BFrozenEnum
{

////////////////////////////////////////////////////////////////
// Range
////////////////////////////////////////////////////////////////

  @Generated
  public static final int CH_1 = 0;
  @Generated
  public static final int CH_2 = 1;
  @Generated
  public static final int CH_3 = 2;
  @Generated
  public static final int CH_4 = 3;
  @Generated
  public static final int CH_5 = 4;
  @Generated
  public static final int CH_6 = 5;
  @Generated
  public static final int CH_7 = 6;
  @Generated
  public static final int CH_8 = 7;
  @Generated
  public static final int CH_9 = 8;
  @Generated
  public static final int CH_10 = 9;
  @Generated
  public static final int CH_11 = 10;
  @Generated
  public static final int CH_12 = 11;
  @Generated
  public static final int CH_13 = 12;
  @Generated
  public static final int CH_14 = 13;
  @Generated
  public static final int CH_15 = 14;
  @Generated
  public static final int CH_16 = 15;

  @Generated
  public static final BMilestoneDvrChannelEnum ch1 = new BMilestoneDvrChannelEnum(CH_1);
  @Generated
  public static final BMilestoneDvrChannelEnum ch2 = new BMilestoneDvrChannelEnum(CH_2);
  @Generated
  public static final BMilestoneDvrChannelEnum ch3 = new BMilestoneDvrChannelEnum(CH_3);
  @Generated
  public static final BMilestoneDvrChannelEnum ch4 = new BMilestoneDvrChannelEnum(CH_4);
  @Generated
  public static final BMilestoneDvrChannelEnum ch5 = new BMilestoneDvrChannelEnum(CH_5);
  @Generated
  public static final BMilestoneDvrChannelEnum ch6 = new BMilestoneDvrChannelEnum(CH_6);
  @Generated
  public static final BMilestoneDvrChannelEnum ch7 = new BMilestoneDvrChannelEnum(CH_7);
  @Generated
  public static final BMilestoneDvrChannelEnum ch8 = new BMilestoneDvrChannelEnum(CH_8);
  @Generated
  public static final BMilestoneDvrChannelEnum ch9 = new BMilestoneDvrChannelEnum(CH_9);
  @Generated
  public static final BMilestoneDvrChannelEnum ch10 = new BMilestoneDvrChannelEnum(CH_10);
  @Generated
  public static final BMilestoneDvrChannelEnum ch11 = new BMilestoneDvrChannelEnum(CH_11);
  @Generated
  public static final BMilestoneDvrChannelEnum ch12 = new BMilestoneDvrChannelEnum(CH_12);
  @Generated
  public static final BMilestoneDvrChannelEnum ch13 = new BMilestoneDvrChannelEnum(CH_13);
  @Generated
  public static final BMilestoneDvrChannelEnum ch14 = new BMilestoneDvrChannelEnum(CH_14);
  @Generated
  public static final BMilestoneDvrChannelEnum ch15 = new BMilestoneDvrChannelEnum(CH_15);
  @Generated
  public static final BMilestoneDvrChannelEnum ch16 = new BMilestoneDvrChannelEnum(CH_16);

  @Generated
  public static BMilestoneDvrChannelEnum make(int ordinal)
  {
    return (BMilestoneDvrChannelEnum)ch1.getRange().get(ordinal, false);
  }
  
  @Generated
  public static BMilestoneDvrChannelEnum make(String tag)
  {
    return (BMilestoneDvrChannelEnum)ch1.getRange().get(tag);
  }

  @Generated
  private BMilestoneDvrChannelEnum(int ordinal) { super(ordinal); }

////////////////////////////////////////////////////////////////
// Static Initialization
//
// DEFAULT is defined after the enum instances so that they are
// already initialized when it is assigned.
////////////////////////////////////////////////////////////////

  @Generated
  public static final BMilestoneDvrChannelEnum DEFAULT = ch1;

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneDvrChannelEnum.class);

}
