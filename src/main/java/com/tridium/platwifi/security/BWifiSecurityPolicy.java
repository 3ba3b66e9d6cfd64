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
    @Range(value = "none", ordinal = 0),
    @Range(value = "wep", ordinal = 1),
    @Range(value = "wpa", ordinal = 2),
    @Range(value = "wpa_psk", ordinal = 3),
    @Range(value = "wpa_2", ordinal = 4),
    @Range(value = "wpa_2_psk", ordinal = 5),
    @Range(value = "wpapsk_wpa2psk", ordinal = 6),
    @Range(value = "unsupported", ordinal = 7)
  }
)
public final class BWifiSecurityPolicy extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final int NONE = 0;
  @Generated
  public static final int WEP = 1;
  @Generated
  public static final int WPA = 2;
  @Generated
  public static final int WPA_PSK = 3;
  @Generated
  public static final int WPA_2 = 4;
  @Generated
  public static final int WPA_2_PSK = 5;
  @Generated
  public static final int WPAPSK_WPA_2PSK = 6;
  @Generated
  public static final int UNSUPPORTED = 7;

  @Generated
  public static final BWifiSecurityPolicy none = new BWifiSecurityPolicy(NONE);
  @Generated
  public static final BWifiSecurityPolicy wep = new BWifiSecurityPolicy(WEP);
  @Generated
  public static final BWifiSecurityPolicy wpa = new BWifiSecurityPolicy(WPA);
  @Generated
  public static final BWifiSecurityPolicy wpa_psk = new BWifiSecurityPolicy(WPA_PSK);
  @Generated
  public static final BWifiSecurityPolicy wpa_2 = new BWifiSecurityPolicy(WPA_2);
  @Generated
  public static final BWifiSecurityPolicy wpa_2_psk = new BWifiSecurityPolicy(WPA_2_PSK);
  @Generated
  public static final BWifiSecurityPolicy wpapsk_wpa2psk = new BWifiSecurityPolicy(WPAPSK_WPA_2PSK);
  @Generated
  public static final BWifiSecurityPolicy unsupported = new BWifiSecurityPolicy(UNSUPPORTED);

  @Generated
  public static BWifiSecurityPolicy make(int ordinal)
  {
    return (BWifiSecurityPolicy)none.getRange().get(ordinal, false);
  }

  @Generated
  public static BWifiSecurityPolicy make(String tag)
  {
    return (BWifiSecurityPolicy)none.getRange().get(tag);
  }

  @Generated
  private BWifiSecurityPolicy(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BWifiSecurityPolicy DEFAULT = BWifiSecurityPolicy.none;

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiSecurityPolicy.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static BWifiSecurityPolicy toSecurityPolicyEnum(String polStr, BWifiAuthenticationMethod auth)
  {
    if (auth != BWifiAuthenticationMethod.open)
    {
      // Only open authentication is supported
      return unsupported;
    }
    else if (polStr.equals("WPA RSN") || polStr.equals("WPA WPA2"))
    {
      return wpapsk_wpa2psk;
    }
    else if (polStr.equals("WPA"))
    {
      return wpa_psk;
    }
    else if (polStr.equals("RSN") || polStr.equals("WPA2"))
    {
      return wpa_2_psk;
    }

    // Unrecognized values default to WPA/WPA2
    return wpapsk_wpa2psk;
  }
}
