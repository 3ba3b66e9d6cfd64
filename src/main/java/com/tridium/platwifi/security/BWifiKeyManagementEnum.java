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
    @Range(value = "wpaPsk", ordinal = 2),
    @Range(value = "wpaEap", ordinal = 4),
    @Range(value = "wpaPsk_wpaEap", ordinal = 6),
    @Range(value = "ieee8021x", ordinal = 8)
  }
)
public final class BWifiKeyManagementEnum extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final int NONE = 1;
  @Generated
  public static final int WPA_PSK = 2;
  @Generated
  public static final int WPA_EAP = 4;
  @Generated
  public static final int WPA_PSK_WPA_EAP = 6;
  @Generated
  public static final int IEEE_8021X = 8;

  @Generated
  public static final BWifiKeyManagementEnum none = new BWifiKeyManagementEnum(NONE);
  @Generated
  public static final BWifiKeyManagementEnum wpaPsk = new BWifiKeyManagementEnum(WPA_PSK);
  @Generated
  public static final BWifiKeyManagementEnum wpaEap = new BWifiKeyManagementEnum(WPA_EAP);
  @Generated
  public static final BWifiKeyManagementEnum wpaPsk_wpaEap = new BWifiKeyManagementEnum(WPA_PSK_WPA_EAP);
  @Generated
  public static final BWifiKeyManagementEnum ieee8021x = new BWifiKeyManagementEnum(IEEE_8021X);

  @Generated
  public static BWifiKeyManagementEnum make(int ordinal)
  {
    return (BWifiKeyManagementEnum)none.getRange().get(ordinal, false);
  }

  @Generated
  public static BWifiKeyManagementEnum make(String tag)
  {
    return (BWifiKeyManagementEnum)none.getRange().get(tag);
  }

  @Generated
  private BWifiKeyManagementEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BWifiKeyManagementEnum DEFAULT = BWifiKeyManagementEnum.none;

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiKeyManagementEnum.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
