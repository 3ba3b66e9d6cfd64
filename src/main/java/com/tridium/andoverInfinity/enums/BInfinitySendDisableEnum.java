package com.tridium.andoverInfinity.enums;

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
         @Range(value="never",            ordinal=0),
         @Range(value="onEveryWrite",     ordinal=1),
         @Range(value="onlyOnFirstWrite", ordinal=2)
    }
)
public final class BInfinitySendDisableEnum extends BFrozenEnum {

  ////////////////////////////////////////////////////////////////
  // Ordinals
  ////////////////////////////////////////////////////////////////

  @Generated
  public static final int NEVER = 0;
  @Generated
  public static final int ON_EVERY_WRITE = 1;
  @Generated
  public static final int ONLY_ON_FIRST_WRITE = 2;

  ////////////////////////////////////////////////////////////////
  // Range
  ////////////////////////////////////////////////////////////////

    @Generated
    public static final BInfinitySendDisableEnum never = new BInfinitySendDisableEnum(NEVER);
    @Generated
    public static final BInfinitySendDisableEnum onEveryWrite = new BInfinitySendDisableEnum(ON_EVERY_WRITE);
    @Generated
    public static final BInfinitySendDisableEnum onlyOnFirstWrite = new BInfinitySendDisableEnum(ONLY_ON_FIRST_WRITE);

  @Generated
  public static BInfinitySendDisableEnum make(int ordinal)
  {
    return (BInfinitySendDisableEnum)never.getRange().get(ordinal, false);
  }

  @Generated
  public static BInfinitySendDisableEnum make(String tag)
  {
    return (BInfinitySendDisableEnum)never.getRange().get(tag);
  }

  @Generated
  private BInfinitySendDisableEnum(int ordinal)
  {
    super(ordinal);
  }

////////////////////////////////////////////////////////////////
// Default 
////////////////////////////////////////////////////////////////

  @Generated
  public static final BInfinitySendDisableEnum DEFAULT = never;

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinitySendDisableEnum.class);
}
