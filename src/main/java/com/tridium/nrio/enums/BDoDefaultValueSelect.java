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
    @Range("off"),
    @Range("on"),
    @Range("hold")
  }
)
public final class BDoDefaultValueSelect
  extends BFrozenEnum
{

  @Generated
  public static final int OFF = 0;
  @Generated
  public static final int ON = 1;
  @Generated
  public static final int HOLD = 2;

  @Generated
  public static final BDoDefaultValueSelect off = new BDoDefaultValueSelect(0);
  @Generated
  public static final BDoDefaultValueSelect on = new BDoDefaultValueSelect(1);
  @Generated
  public static final BDoDefaultValueSelect hold = new BDoDefaultValueSelect(2);

  @Generated
  public static final BDoDefaultValueSelect DEFAULT = off;

  //////////////////////////////////////////////////////////////////
  // Factory Methods
  //////////////////////////////////////////////////////////////////

  /* <editor-fold defaultstate="collapsed" desc="Generated"> */
  @Generated
  public static BDoDefaultValueSelect make(int ordinal)
  {
    return (BDoDefaultValueSelect)off.getRange().get(ordinal, false);
  }

  @Generated
  public static BDoDefaultValueSelect make(String tag)
  {
    return (BDoDefaultValueSelect)off.getRange().get(tag);
  }

  @Generated
  private BDoDefaultValueSelect(int ordinal)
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
  public static final Type TYPE = Sys.loadType(BDoDefaultValueSelect.class);
  /* </editor-fold> */
}
