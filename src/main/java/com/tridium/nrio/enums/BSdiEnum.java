package com.tridium.nrio.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraEnum(
 
  range = {
    @Range("closed"),
    @Range("shorted"),
    @Range("open"),
    @Range("cut")
  }
)
@NiagaraType
public final class BSdiEnum
  extends BFrozenEnum
{

  @Generated
  public static final int CLOSED = 0;
  @Generated
  public static final int SHORTED = 1;
  @Generated
  public static final int OPEN = 2;
  @Generated
  public static final int CUT = 3;

  @Generated
  public static final BSdiEnum closed = new BSdiEnum(0);
  @Generated
  public static final BSdiEnum shorted = new BSdiEnum(1);
  @Generated
  public static final BSdiEnum open = new BSdiEnum(2);
  @Generated
  public static final BSdiEnum cut = new BSdiEnum(3);

  @Generated
  public static final BSdiEnum DEFAULT = closed;


  /* <editor-fold defaultstate="collapsed" desc="Generated"> */
  @Generated
  public static BSdiEnum make(int ordinal)
  {
    return (BSdiEnum)closed.getRange().get(ordinal, false);
  }

  @Generated
  public static BSdiEnum make(String tag)
  {
    return (BSdiEnum)closed.getRange().get(tag);
  }

  @Generated
  private BSdiEnum(int ordinal)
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
  public static final Type TYPE = Sys.loadType(BSdiEnum.class);
  /* </editor-fold> */

  //////////////////////////////////////////////////////////////////
  // Public Methods
  //////////////////////////////////////////////////////////////////

  public boolean isActive()
  {
    return (this.getOrdinal() == closed.getOrdinal());
  }

}
