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
    @Range(value = "unknown", ordinal = 0),
    @Range(value = "tls", ordinal = 1),
    @Range(value = "peap", ordinal = 2),
    @Range(value = "ttls", ordinal = 4),
    @Range(value = "md5", ordinal = 8),
    @Range(value = "leap", ordinal = 16),
    @Range(value = "mschapv2", ordinal = 32),
    @Range(value = "gtc", ordinal = 64),
    @Range(value = "otp", ordinal = 128),
    @Range(value = "psk", ordinal = 256),
    @Range(value = "pax", ordinal = 512),
    @Range(value = "fast", ordinal = 1024)
  }
)
public final class BWifiEAPMethod extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final int UNKNOWN = 0;
  @Generated
  public static final int TLS = 1;
  @Generated
  public static final int PEAP = 2;
  @Generated
  public static final int TTLS = 4;
  @Generated
  public static final int MD_5 = 8;
  @Generated
  public static final int LEAP = 16;
  @Generated
  public static final int MSCHAPV_2 = 32;
  @Generated
  public static final int GTC = 64;
  @Generated
  public static final int OTP = 128;
  @Generated
  public static final int PSK = 256;
  @Generated
  public static final int PAX = 512;
  @Generated
  public static final int FAST = 1024;

  @Generated
  public static final BWifiEAPMethod unknown = new BWifiEAPMethod(UNKNOWN);
  @Generated
  public static final BWifiEAPMethod tls = new BWifiEAPMethod(TLS);
  @Generated
  public static final BWifiEAPMethod peap = new BWifiEAPMethod(PEAP);
  @Generated
  public static final BWifiEAPMethod ttls = new BWifiEAPMethod(TTLS);
  @Generated
  public static final BWifiEAPMethod md5 = new BWifiEAPMethod(MD_5);
  @Generated
  public static final BWifiEAPMethod leap = new BWifiEAPMethod(LEAP);
  @Generated
  public static final BWifiEAPMethod mschapv2 = new BWifiEAPMethod(MSCHAPV_2);
  @Generated
  public static final BWifiEAPMethod gtc = new BWifiEAPMethod(GTC);
  @Generated
  public static final BWifiEAPMethod otp = new BWifiEAPMethod(OTP);
  @Generated
  public static final BWifiEAPMethod psk = new BWifiEAPMethod(PSK);
  @Generated
  public static final BWifiEAPMethod pax = new BWifiEAPMethod(PAX);
  @Generated
  public static final BWifiEAPMethod fast = new BWifiEAPMethod(FAST);

  @Generated
  public static BWifiEAPMethod make(int ordinal)
  {
    return (BWifiEAPMethod)unknown.getRange().get(ordinal, false);
  }

  @Generated
  public static BWifiEAPMethod make(String tag)
  {
    return (BWifiEAPMethod)unknown.getRange().get(tag);
  }

  @Generated
  private BWifiEAPMethod(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BWifiEAPMethod DEFAULT = BWifiEAPMethod.unknown;

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiEAPMethod.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
