package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * hostapd HT capabilities
 *
 * 
 */
@NiagaraType
@NiagaraEnum(
  range = { 
    @Range(value = "ht20", ordinal = 1),
    @Range(value = "ht40", ordinal = 2),
    @Range(value = "ht20ht40", ordinal = 3)
  }
  )
public final class BHtCapabilityEnum extends BFrozenEnum
{
  //region Enum Boilerplate

/**
   * Constructor.
   */
  @Generated
  private BHtCapabilityEnum(int ordinal) { super(ordinal); }
  
  /**
   * Factory method using integer ordinal.
   */
  @Generated
  public static BHtCapabilityEnum make(int ordinal)
  {
    return (BHtCapabilityEnum)ht20.getRange().get(ordinal, false);
  }
  
  /**
   * Factory method using string tag.
   */
  @Generated
  public static BHtCapabilityEnum make(String tag)
  {
    return (BHtCapabilityEnum)ht20.getRange().get(tag);
  }

  @Generated
  public Type getType() { return TYPE; }

////////////////////////////////////////////////////////////////
// Public
////////////////////////////////////////////////////////////////

  public String makeConfFileLine()
  {
    String out;
    switch(getOrdinal())
    {
      case HT_20:
        out = "ht_capab=[SHORT-GI-20][HT20]\n";
        break;
      case HT_40:
        out = "ht_capab=[SHORT-GI-40][HT40-]\n";
        break;
      case HT_20HT_40:
        out = "ht_capab=[SHORT-GI-20][SHORT-GI-40][HT20][HT40-]\n";
        break;
      default:
        out = "ht_capab=[HT20]\n";
    }
    return out;
  }

//////////////////////////////////////////////////////////////////////////
// Fields
//////////////////////////////////////////////////////////////////////////

  @Generated
  public static final int HT_20  = 1;
  @Generated
  public static final int HT_40  = 2;
  @Generated
  public static final int HT_20HT_40  = 3;
  
  @Generated
  public static final BHtCapabilityEnum ht20 = new BHtCapabilityEnum(HT_20);
  @Generated
  public static final BHtCapabilityEnum ht40 = new BHtCapabilityEnum(HT_40);
  @Generated
  public static final BHtCapabilityEnum ht20ht40 = new BHtCapabilityEnum(HT_20HT_40);
  
  @Generated
  public static final BHtCapabilityEnum DEFAULT = ht20;

  @Generated
  public static final Type TYPE = Sys.loadType(BHtCapabilityEnum.class);
  /*+ ------------ END AUTOCODE ------------ +*/
}
