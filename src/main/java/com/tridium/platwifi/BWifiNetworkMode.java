package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BWifiNetworkMode is used to specify the network mode
* to use when configuring a wireless station, i.e.
* managed or ad hoc.
*/
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("managed"),
    @Range("ad_hoc")
  }
)
public final class BWifiNetworkMode 
  extends BFrozenEnum 
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  /**
   * Ordinal value for 'managed' range.
   * @see #managed
   */
  @Generated
  public static final int MANAGED = 0;

  /**
   * Ordinal value for 'ad_hoc' range.
   * @see #ad_hoc
   */
  @Generated
  public static final int AD_HOC = 1;

  /**
   * Factory method with ordinal.
   * @see #make(int)
   */
  @Generated
  public static BWifiNetworkMode make(int ordinal)
  {
    return (BWifiNetworkMode)managed.getRange().get(ordinal, false);
  }

  /**
   * Factory method with tag.
   * @see #make(String)
   */
  @Generated
  public static BWifiNetworkMode make(String tag)
  {
    return (BWifiNetworkMode)managed.getRange().get(tag);
  }

  /**
   * Private constructor.
   */
  @Generated
  private BWifiNetworkMode(int ordinal)
  {
    super(ordinal);
  }

  /**
   * BWifiNetworkMode 'managed'
   */
  @Generated
  public static final BWifiNetworkMode managed = new BWifiNetworkMode(MANAGED);

  /**
   * BWifiNetworkMode 'ad_hoc'
   */
  @Generated
  public static final BWifiNetworkMode ad_hoc = new BWifiNetworkMode(AD_HOC);

  /** 
   * The default value is <code>managed</code>.
   */
  @Generated
  public static final BWifiNetworkMode DEFAULT = managed;

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiNetworkMode.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
