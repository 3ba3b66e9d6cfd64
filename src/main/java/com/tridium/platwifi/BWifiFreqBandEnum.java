package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Wifi frequency bands
 * This enum identifies the different frequencies of the WiFi network
 */
@NiagaraType
@NiagaraEnum
(
  range =
  {
    @Range(value = "band24", ordinal = 0),
    @Range(value = "band50", ordinal = 1),
    @Range(value = "band49", ordinal = 2)
  }
)
public final class BWifiFreqBandEnum extends BFrozenEnum
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


/////////////////////////////////////////////////////////////////
///  Fixed Range
/////////////////////////////////////////////////////////////////

  @Generated
  public static final int BAND_24 = 0;
  @Generated
  public static final int BAND_50 = 1;
  @Generated
  public static final int BAND_49 = 2;

  /** Get the enum instance with the given ordinal. */
  @Generated
  public static BWifiFreqBandEnum make (int nOrdinal)
  {
    return (BWifiFreqBandEnum)BWifiFreqBandEnum.band24.getRange().get(nOrdinal, false);
  }

  /** Get the enum instance with the given string tag. */
  @Generated
  public static BWifiFreqBandEnum make (String strTag)
  {
    return (BWifiFreqBandEnum)BWifiFreqBandEnum.band24.getRange().get(strTag);
  }

  @Generated
  private BWifiFreqBandEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BWifiFreqBandEnum band24 = new BWifiFreqBandEnum(0);
  @Generated
  public static final BWifiFreqBandEnum band50 = new BWifiFreqBandEnum(1);
  @Generated
  public static final BWifiFreqBandEnum band49 = new BWifiFreqBandEnum(2);

/////////////////////////////////////////////////////////////////
//  Define
/////////////////////////////////////////////////////////////////

  @Generated
  public static final BWifiFreqBandEnum DEFAULT = BWifiFreqBandEnum.band24;

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiFreqBandEnum.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
