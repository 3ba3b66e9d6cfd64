package com.tridium.nrio.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The kinds of remote I/O board a device stands for.
 */
@NiagaraEnum(
  range = {
    @Range("none"),
    @Range("io16"),
    @Range("io34"),
    @Range("io34sec")
  }
)
@NiagaraType
public final class BNrioDeviceTypeEnum
  extends BFrozenEnum
{

  @Generated
  public static final int NONE = 0;
  @Generated
  public static final int IO16 = 1;
  @Generated
  public static final int IO34 = 2;
  @Generated
  public static final int IO34SEC = 3;

  @Generated
  public static final BNrioDeviceTypeEnum none = new BNrioDeviceTypeEnum(0);
  @Generated
  public static final BNrioDeviceTypeEnum io16 = new BNrioDeviceTypeEnum(1);
  @Generated
  public static final BNrioDeviceTypeEnum io34 = new BNrioDeviceTypeEnum(2);
  @Generated
  public static final BNrioDeviceTypeEnum io34sec = new BNrioDeviceTypeEnum(3);

  @Generated
  public static final BNrioDeviceTypeEnum DEFAULT = none;

  /* <editor-fold defaultstate="collapsed" desc="Generated"> */
  @Generated
  public static BNrioDeviceTypeEnum make(int ordinal)
  {
    return (BNrioDeviceTypeEnum)none.getRange().get(ordinal, false);
  }

  @Generated
  public static BNrioDeviceTypeEnum make(String tag)
  {
    return (BNrioDeviceTypeEnum)none.getRange().get(tag);
  }

  @Generated
  private BNrioDeviceTypeEnum(int ordinal)
  {
    super(ordinal);
  }
  /* </editor-fold> */

  /* <editor-fold defaultstate="collapsed" desc="Generated"> */
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNrioDeviceTypeEnum.class);
  /* </editor-fold> */
}
