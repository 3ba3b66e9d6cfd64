package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHapdWpaConfigEnum
 *
 */
@NiagaraType
@NiagaraEnum(
  range = { 
    @Range(value = "wpa", ordinal = 1),
    @Range(value = "wpa2", ordinal = 2),
    @Range(value = "wpaWpa2", ordinal = 3)
  }
  )
public final class BHapdWpaConfigEnum extends BFrozenEnum
{
  //region Enum Boilerplate

/**
   * Constructor.
   */
  @Generated
  private BHapdWpaConfigEnum(int ordinal) { super(ordinal); }
  
  /**
   * Factory method using integer ordinal.
   */
  @Generated
  public static BHapdWpaConfigEnum make(int ordinal)
  {
    return (BHapdWpaConfigEnum)wpa.getRange().get(ordinal, false);
  }
  
  /**
   * Factory method using string tag.
   */
  @Generated
  public static BHapdWpaConfigEnum make(String tag)
  {
    return (BHapdWpaConfigEnum)wpa.getRange().get(tag);
  }

  @Generated
  public Type getType() { return TYPE; }

//////////////////////////////////////////////////////////////////////////
// Fields
//////////////////////////////////////////////////////////////////////////

  @Generated
  public static final int WPA  = 1;
  @Generated
  public static final int WPA_2 = 2;
  @Generated
  public static final int WPA_WPA_2  = 3;
  
  @Generated
  public static final BHapdWpaConfigEnum wpa = new BHapdWpaConfigEnum(WPA);
  @Generated
  public static final BHapdWpaConfigEnum wpa2 = new BHapdWpaConfigEnum(WPA_2);
  @Generated
  public static final BHapdWpaConfigEnum wpaWpa2 = new BHapdWpaConfigEnum(WPA_WPA_2);
  
  @Generated
  public static final BHapdWpaConfigEnum DEFAULT = wpa;

  @Generated
  public static final Type TYPE = Sys.loadType(BHapdWpaConfigEnum.class);
  /*+ ------------ END AUTOCODE ------------ +*/
}
