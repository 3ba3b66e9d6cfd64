package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Hostapd IEEE 802.11 modes
 *
 * 
 */
@NiagaraType
@NiagaraEnum(
  range = { 
    @Range(value = "ieee802_11a", ordinal = 1),
    @Range(value = "ieee802_11b", ordinal = 2),
    @Range(value = "ieee802_11g", ordinal = 3),
    @Range(value = "ieee802_11n", ordinal = 4)
  }
  )
public final class BHapdHwModeEnum extends BFrozenEnum
{
  //region Enum Boilerplate

/**
   * Constructor.
   */
  @Generated
  private BHapdHwModeEnum(int ordinal) { super(ordinal); }
  
  /**
   * Factory method using integer ordinal.
   */
  @Generated
  public static BHapdHwModeEnum make(int ordinal)
  {
    return (BHapdHwModeEnum)ieee802_11a.getRange().get(ordinal, false);
  }
  
  /**
   * Factory method using string tag.
   */
  @Generated
  public static BHapdHwModeEnum make(String tag)
  {
    return (BHapdHwModeEnum)ieee802_11a.getRange().get(tag);
  }

  @Generated
  public Type getType() { return TYPE; }

////////////////////////////////////////////////////////////////
// Public
////////////////////////////////////////////////////////////////

  public String makeConfFileLine(BWifiFreqBandEnum band)
  {
    String out;
    switch(getOrdinal())
    {
      case IEEE_802_11A:
        out = "hw_mode=a\n";
        break;
      case IEEE_802_11B:
        out = "hw_mode=b\n";
        break;
      case IEEE_802_11G:
        out = "hw_mode=g\n";
        break;
      case IEEE_802_11N:
        out = "hw_mode=";
        // 802.11n runs as g on the first band, as a otherwise
        if(band.getOrdinal() == 0)
        {
          out += "g\n";
        }
        else
        {
          out += "a\n";
        }
        break;
      default:
        out = "hw_mode=g\n";
    }
    return out;
  }

  public String getRadioString()
  {
    String out;
    switch(getOrdinal())
    {
      case IEEE_802_11A:
        out = "IEEE-802.11a";
        break;
      case IEEE_802_11B:
        out = "IEEE-802.11b";
        break;
      case IEEE_802_11G:
        out = "IEEE-802.11g";
        break;
      case IEEE_802_11N:
        out = "IEEE-802.11n";
        break;
      default:
        out = "";
    }
    return out;
  }

//////////////////////////////////////////////////////////////////////////
// Fields
//////////////////////////////////////////////////////////////////////////

  @Generated
  public static final int IEEE_802_11A  = 1;
  @Generated
  public static final int IEEE_802_11B  = 2;
  @Generated
  public static final int IEEE_802_11G  = 3;
  @Generated
  public static final int IEEE_802_11N  = 4;
  
  @Generated
  public static final BHapdHwModeEnum ieee802_11a = new BHapdHwModeEnum(IEEE_802_11A);
  @Generated
  public static final BHapdHwModeEnum ieee802_11b = new BHapdHwModeEnum(IEEE_802_11B);
  @Generated
  public static final BHapdHwModeEnum ieee802_11g = new BHapdHwModeEnum(IEEE_802_11G);
  @Generated
  public static final BHapdHwModeEnum ieee802_11n = new BHapdHwModeEnum(IEEE_802_11N);
  
  @Generated
  public static final BHapdHwModeEnum DEFAULT = ieee802_11a;

  @Generated
  public static final Type TYPE = Sys.loadType(BHapdHwModeEnum.class);
  /*+ ------------ END AUTOCODE ------------ +*/
}
