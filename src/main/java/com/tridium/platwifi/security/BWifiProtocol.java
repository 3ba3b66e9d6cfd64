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
    @Range(value = "wpa", ordinal = 1),
    @Range(value = "rsn", ordinal = 2),
    @Range(value = "wpa_rsn", ordinal = 3)
  }
)
public final class BWifiProtocol extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final int WPA = 1;
  @Generated
  public static final int RSN = 2;
  @Generated
  public static final int WPA_RSN = 3;

  @Generated
  public static final BWifiProtocol wpa = new BWifiProtocol(WPA);
  @Generated
  public static final BWifiProtocol rsn = new BWifiProtocol(RSN);
  @Generated
  public static final BWifiProtocol wpa_rsn = new BWifiProtocol(WPA_RSN);

  @Generated
  public static BWifiProtocol make(int ordinal)
  {
    return (BWifiProtocol)wpa.getRange().get(ordinal, false);
  }

  @Generated
  public static BWifiProtocol make(String tag)
  {
    return (BWifiProtocol)wpa.getRange().get(tag);
  }

  @Generated
  private BWifiProtocol(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BWifiProtocol DEFAULT = BWifiProtocol.wpa;

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiProtocol.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
