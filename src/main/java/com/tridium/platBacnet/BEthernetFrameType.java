package com.tridium.platBacnet;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
/**
 * Ethernet frame type for transmission.
 */
@NiagaraEnum(range = {
  @Range(value = "bacnet", ordinal = 0),
  @Range(value = "profinet", ordinal = 1)
})
public final class BEthernetFrameType extends BFrozenEnum
{



  public final EthernetFilter toEthernetFilter()
  {
    EthernetFilter result;
    switch (getOrdinal())
    {
      case BEthernetFrameType.BACNET:
        result = EthernetFilter.BACNET;
        break;
      case BEthernetFrameType.PROFINET:
        result = EthernetFilter.PROFINET;
        break;
      default:
        throw new IllegalArgumentException("frame type is missing!");
    }

    return result;
  }

  public static BEthernetFrameType fromEthernetFilter(EthernetFilter filter)
  {
    BEthernetFrameType result;
    switch (filter)
    {
      case BACNET:
        result = bacnet;
        break;
      case PROFINET:
        result = profinet;
        break;
      default:
        throw new IllegalArgumentException("frame type is missing!");
    }

    return result;
  }

/////////////////////////////////////////////////////////////////
// BEGIN AUTO CODE
//   All code within this comment block is auto generated.
//   Modify with caution, Do not edit.
// @formatter:off
/////////////////////////////////////////////////////////////////

  /**
   * Factory method with ordinal.
   */
  @Generated
  public static BEthernetFrameType make(int ordinal)
  {
      return (BEthernetFrameType)bacnet.getRange().get(ordinal, false);
  }

  /**
   * Factory method with tag.
   */
  @Generated
  public static BEthernetFrameType make(String tag)
  {
      return (BEthernetFrameType)bacnet.getRange().get(tag);
  }

  /**
   * Private constructor.
   */
  @Generated
  private BEthernetFrameType(int ordinal) { super(ordinal); }

  @Generated
  public static final int BACNET = 0;
  @Generated
  public static final int PROFINET = 1;

  @Generated
  public static final BEthernetFrameType bacnet = new BEthernetFrameType(BACNET);
  @Generated
  public static final BEthernetFrameType profinet = new BEthernetFrameType(PROFINET);

  @Generated
  public static final BEthernetFrameType DEFAULT = bacnet;

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BEthernetFrameType.class);

/////////////////////////////////////////////////////////////////
// END AUTO CODE
/////////////////////////////////////////////////////////////////
// @formatter:on
}
