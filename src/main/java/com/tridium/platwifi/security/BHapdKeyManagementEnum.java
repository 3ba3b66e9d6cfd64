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
    @Range(value = "wpaPsk", ordinal = 2),
    @Range(value = "wpaEap", ordinal = 4),
    @Range(value = "wpaPsk_wpaEap", ordinal = 6),
  }
)
public final class BHapdKeyManagementEnum extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final int WPA_PSK = 2;
  @Generated
  public static final int WPA_EAP = 4;
  @Generated
  public static final int WPA_PSK_WPA_EAP = 6;

  @Generated
  public static final BHapdKeyManagementEnum wpaPsk = new BHapdKeyManagementEnum(WPA_PSK);
  @Generated
  public static final BHapdKeyManagementEnum wpaEap = new BHapdKeyManagementEnum(WPA_EAP);
  @Generated
  public static final BHapdKeyManagementEnum wpaPsk_wpaEap = new BHapdKeyManagementEnum(WPA_PSK_WPA_EAP);

  @Generated
  public static BHapdKeyManagementEnum make(int ordinal)
  {
    return (BHapdKeyManagementEnum)wpaPsk.getRange().get(ordinal, false);
  }

  @Generated
  public static BHapdKeyManagementEnum make(String tag)
  {
    return (BHapdKeyManagementEnum)wpaPsk.getRange().get(tag);
  }

  @Generated
  private BHapdKeyManagementEnum(int ordinal)
  {
    super(ordinal);
  }

  @Generated
  public static final BHapdKeyManagementEnum DEFAULT = BHapdKeyManagementEnum.wpaPsk;

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BHapdKeyManagementEnum.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
