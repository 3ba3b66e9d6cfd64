package com.tridium.nrio.enums;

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
    @Range(value = "count", ordinal = 0),
    @Range(value = "rate",  ordinal = 1)
  }
)
public final class BNrio16CounterSelectEnum extends BFrozenEnum
{

  @Generated
  public static final int COUNT = 0;
  @Generated
  public static final int RATE = 1;

  @Generated
  public static final BNrio16CounterSelectEnum count = new BNrio16CounterSelectEnum(0);
  @Generated
  public static final BNrio16CounterSelectEnum rate = new BNrio16CounterSelectEnum(1);

  @Generated
  public static final BNrio16CounterSelectEnum DEFAULT = count;

  //////////////////////////////////////////////////////////////////
  // Factory Methods
  //////////////////////////////////////////////////////////////////

  /* <editor-fold defaultstate="collapsed" desc="Generated"> */
  @Generated
  public static BNrio16CounterSelectEnum make(int ordinal)
  {
    return (BNrio16CounterSelectEnum)count.getRange().get(ordinal, false);
  }

  @Generated
  public static BNrio16CounterSelectEnum make(String tag)
  {
    return (BNrio16CounterSelectEnum)count.getRange().get(tag);
  }

  @Generated
  private BNrio16CounterSelectEnum(int ordinal)
  {
    super(ordinal);
  }
  /* </editor-fold> */

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  /* <editor-fold defaultstate="collapsed" desc="Generated"> */
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNrio16CounterSelectEnum.class);
  /* </editor-fold> */
}
