package com.tridium.platwifi.security;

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
    @Range(value = "tkip", ordinal = 2),
    @Range(value = "ccmp", ordinal = 4),
    @Range(value = "ccmpTkip", ordinal = 6)
  }
)
public final class BWifiSupportedEncryptionEnum extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final int TKIP = 2;
  @Generated
  public static final int CCMP = 4;
  @Generated
  public static final int CCMP_TKIP = 6;

  @Generated
  public static final BWifiSupportedEncryptionEnum tkip = new BWifiSupportedEncryptionEnum(TKIP);
  @Generated
  public static final BWifiSupportedEncryptionEnum ccmp = new BWifiSupportedEncryptionEnum(CCMP);
  @Generated
  public static final BWifiSupportedEncryptionEnum ccmpTkip = new BWifiSupportedEncryptionEnum(CCMP_TKIP);

  @Generated
  public static BWifiSupportedEncryptionEnum make(int ordinal)
  {
    return (BWifiSupportedEncryptionEnum)tkip.getRange().get(ordinal, false);
  }

  @Generated
  public static BWifiSupportedEncryptionEnum make(String tag)
  {
    return (BWifiSupportedEncryptionEnum)tkip.getRange().get(tag);
  }

  @Generated
  private BWifiSupportedEncryptionEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BWifiSupportedEncryptionEnum DEFAULT = BWifiSupportedEncryptionEnum.tkip;

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiSupportedEncryptionEnum.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static String getEncryptionString(BWifiSupportedEncryptionEnum m)
  {
    if (m.getOrdinal() == BWifiSupportedEncryptionEnum.CCMP)
      return "CCMP";
    if (m.getOrdinal() == BWifiSupportedEncryptionEnum.TKIP)
      return "TKIP";

    return "CCMP TKIP";
  }

  public static BWifiSupportedEncryptionEnum toEncryptionMethodEnum(String pairwise)
  {
    if (pairwise.equals("CCMP TKIP") || pairwise.equals("TKIP CCMP"))
    {
      return ccmpTkip;
    }
    else if (pairwise.equals("CCMP"))
    {
      return ccmp;
    }
    else if (pairwise.equals("TKIP"))
    {
      return tkip;
    }

    // Unrecognized values default to CCMP TKIP
    return ccmpTkip;
  }
}
