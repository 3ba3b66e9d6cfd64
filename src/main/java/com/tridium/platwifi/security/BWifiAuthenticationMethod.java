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
    @Range(value = "open", ordinal = 1),
    @Range(value = "shared", ordinal = 2),
    @Range(value = "leap", ordinal = 3),
    @Range(value = "auto", ordinal = 4)
  }
)
public final class BWifiAuthenticationMethod extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final int UNKNOWN = 0;
  @Generated
  public static final int OPEN = 1;
  @Generated
  public static final int SHARED = 2;
  @Generated
  public static final int LEAP = 3;
  @Generated
  public static final int AUTO = 4;

  @Generated
  public static final BWifiAuthenticationMethod unknown = new BWifiAuthenticationMethod(UNKNOWN);
  @Generated
  public static final BWifiAuthenticationMethod open = new BWifiAuthenticationMethod(OPEN);
  @Generated
  public static final BWifiAuthenticationMethod shared = new BWifiAuthenticationMethod(SHARED);
  @Generated
  public static final BWifiAuthenticationMethod leap = new BWifiAuthenticationMethod(LEAP);
  @Generated
  public static final BWifiAuthenticationMethod auto = new BWifiAuthenticationMethod(AUTO);

  @Generated
  public static BWifiAuthenticationMethod make(int ordinal)
  {
    return (BWifiAuthenticationMethod)unknown.getRange().get(ordinal, false);
  }

  @Generated
  public static BWifiAuthenticationMethod make(String tag)
  {
    return (BWifiAuthenticationMethod)unknown.getRange().get(tag);
  }

  @Generated
  private BWifiAuthenticationMethod(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BWifiAuthenticationMethod DEFAULT = BWifiAuthenticationMethod.unknown;

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiAuthenticationMethod.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
