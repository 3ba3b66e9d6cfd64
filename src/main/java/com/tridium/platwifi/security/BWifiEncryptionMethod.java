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
    @Range(value = "none", ordinal = 1),
    @Range(value = "tkip", ordinal = 2),
    @Range(value = "ccmp", ordinal = 4),
    @Range(value = "ccmpTkip", ordinal = 6),
    @Range(value = "wep104", ordinal = 8),
    @Range(value = "wep40", ordinal = 16),
    @Range(value = "ccmpTkipWep104Wep40", ordinal = 30)
  }
)
public final class BWifiEncryptionMethod extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final int NONE = 1;
  @Generated
  public static final int TKIP = 2;
  @Generated
  public static final int CCMP = 4;
  @Generated
  public static final int CCMP_TKIP = 6;
  @Generated
  public static final int WEP_104 = 8;
  @Generated
  public static final int WEP_40 = 16;
  @Generated
  public static final int CCMP_TKIP_WEP_104WEP_40 = 30;

  @Generated
  public static final BWifiEncryptionMethod none = new BWifiEncryptionMethod(NONE);
  @Generated
  public static final BWifiEncryptionMethod tkip = new BWifiEncryptionMethod(TKIP);
  @Generated
  public static final BWifiEncryptionMethod ccmp = new BWifiEncryptionMethod(CCMP);
  @Generated
  public static final BWifiEncryptionMethod ccmpTkip = new BWifiEncryptionMethod(CCMP_TKIP);
  @Generated
  public static final BWifiEncryptionMethod wep104 = new BWifiEncryptionMethod(WEP_104);
  @Generated
  public static final BWifiEncryptionMethod wep40 = new BWifiEncryptionMethod(WEP_40);
  @Generated
  public static final BWifiEncryptionMethod ccmpTkipWep104Wep40 = new BWifiEncryptionMethod(CCMP_TKIP_WEP_104WEP_40);

  @Generated
  public static BWifiEncryptionMethod make(int ordinal)
  {
    return (BWifiEncryptionMethod)none.getRange().get(ordinal, false);
  }

  @Generated
  public static BWifiEncryptionMethod make(String tag)
  {
    return (BWifiEncryptionMethod)none.getRange().get(tag);
  }

  @Generated
  private BWifiEncryptionMethod(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BWifiEncryptionMethod DEFAULT = BWifiEncryptionMethod.none;

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiEncryptionMethod.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  public static String getProtoString(BWifiEncryptionMethod m)
  {
    if (m.getOrdinal() == BWifiEncryptionMethod.CCMP)
      return "CCMP";
    if (m.getOrdinal() == BWifiEncryptionMethod.TKIP)
      return "TKIP";

    return "CCMP TKIP";
  }

  public static BWifiEncryptionMethod toEncryptionMethodEnum(String pairwise)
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
