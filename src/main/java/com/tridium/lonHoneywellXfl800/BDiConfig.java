package com.tridium.lonHoneywellXfl800;

import com.tridium.lonHoneywellXfl800.enums.BDiType;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
({
  // DI Type
  @NiagaraProperty(
    name = "diType",
    type = "BLonEnum",
    defaultValue = "BLonEnum.make(BDiType.diFastDi)",
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.e8, null)")),

  // Totalizing, reserved
  @NiagaraProperty(
    name = "reservedTot",
    type = "BLonInteger",
    defaultValue = "BLonInteger.DEFAULT",
    flags = Flags.HIDDEN,
    facets = @Facet("BFacets.make( " +
                    "LonFacetsUtil.makeFacets(BLonElementType.u8, 1))")),
      
  // Totalizing, send on delta
  @NiagaraProperty(
    name = "sendOnDeltaTot",
    type = "BLonInteger",
    defaultValue = "BLonInteger.make(5)",
    facets = @Facet("BFacets.make( " +
                    "LonFacetsUtil.makeFacets(BLonElementType.u8, 0f, 255f, 1f, 0f,  2, 0, null))")),

  // Fast DI, DI contact properties
  @NiagaraProperty(
    name = "contactProperties",
    type = "BLonBoolean",
    defaultValue = "BLonBoolean.FALSE",
    facets =
      @Facet("BFacets.make( " +
             "LonFacetsUtil.makeFacets(BLonElementType.bb, 1, 7, 1, null), " +
             "BFacets.make(BFacets.FALSE_TEXT, BString.make(\"%lexicon(lonHoneywellXfl800:no)%\"), BFacets.TRUE_TEXT,  BString.make(\"%lexicon(lonHoneywellXfl800:nc)%\")))")),

  // Fast DI, DI reserved
  @NiagaraProperty(
    name = "reservedDi",
    type = "BLonInteger",
    defaultValue = "BLonInteger.DEFAULT",
    flags = Flags.HIDDEN,
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.ub, 1, 0, 7, null)")),
      
  // Totalizing and fast DI, DI LED
  @NiagaraProperty(
    name = "diLed",
    type = "BLonBoolean",
    defaultValue = "BLonBoolean.TRUE",
    facets =
      @Facet("BFacets.make( " +
             "LonFacetsUtil.makeFacets(BLonElementType.bb, 3, 7, 1, null), " +
             "BFacets.make(BFacets.FALSE_TEXT, BString.make(\"%lexicon(lonHoneywellXfl800:redGreen)%\"), BFacets.TRUE_TEXT,  BString.make(\"%lexicon(lonHoneywellXfl800:offYellow)%\")))")),

  // Totalizing and fast DI, reserved
  @NiagaraProperty(
    name = "reserved",
    type = "BLonInteger",
    defaultValue = "BLonInteger.DEFAULT",
    flags = Flags.HIDDEN,
    facets = @Facet("LonFacetsUtil.makeFacets(BLonElementType.ub, 3, 0, 7, null)"))

})

/**
 * Configuration of an XFL800 digital input point.
 */
public final class BDiConfig extends BXfl800Config
{

  //region Property "diType" - DI Types
  /**
   * Slot for the <code>diType</code> property.
   * @see #getDiType
   * @see #setDiType
   */
  @Generated
  public static final Property diType = newProperty(0, BLonEnum.make(BDiType.diFastDi), LonFacetsUtil.makeFacets(BLonElementType.e8, null));

  /**
   * Get the <code>diType</code> property.
   * @see #diType
   */
  @Generated
  public BLonEnum getDiType() { return (BLonEnum)get(diType); }

  /**
   * Set the <code>diType</code> property.
   * @see #diType
   */
  @Generated
  public void setDiType(BLonEnum v) { set(diType, v, null); }
  //endregion

  //region Property "reservedTot" - Totalizing DI property
  /**
   * Slot for the <code>reservedTot</code> property.
   * @see #getReservedTot
   * @see #setReservedTot
   */
  @Generated
  public static final Property reservedTot = newProperty(Flags.HIDDEN, BLonInteger.DEFAULT, BFacets.make( LonFacetsUtil.makeFacets(BLonElementType.u8, 1)));

  /**
   * Get the <code>reservedTot</code> property.
   * @see #reservedTot
   */
  @Generated
  public BLonInteger getReservedTot() { return (BLonInteger)get(reservedTot); }

  /**
   * Set the <code>reservedTot</code> property.
   * @see #reservedTot
   */
  @Generated
  public void setReservedTot(BLonInteger v) { set(reservedTot, v, null); }
  //endregion

  //region Property "sendOnDeltaTot" - Totalizing DI property
  /**
   * Slot for the <code>sendOnDeltaTot</code> property.
   * @see #getSendOnDeltaTot
   * @see #setSendOnDeltaTot
   */
  @Generated
  public static final Property sendOnDeltaTot = newProperty(0, BLonInteger.make(5), BFacets.make( LonFacetsUtil.makeFacets(BLonElementType.u8, 0f,
    255f, 1f, 0f,  2, 0, null)));

  /**
   * Get the <code>sendOnDeltaTot</code> property.
   * @see #sendOnDeltaTot
   */
  @Generated
  public BLonInteger getSendOnDeltaTot() { return (BLonInteger)get(sendOnDeltaTot); }

  /**
   * Set the <code>sendOnDeltaTot</code> property.
   * @see #sendOnDeltaTot
   */
  @Generated
  public void setSendOnDeltaTot(BLonInteger v) { set(sendOnDeltaTot, v, null); }
  //endregion

  //region Property "contactProperties"
  /**
   * Slot for the <code>contactProperties</code> property.
   * @see #getContactProperties
   * @see #setContactProperties
   */
  @Generated
  public static final Property contactProperties = newProperty(0, BLonBoolean.FALSE, BFacets.make( LonFacetsUtil.makeFacets(BLonElementType.bb,
    1, 7, 1, null), BFacets.make("falseText", BString.make("%lexicon(lonHoneywellXfl800:no)%"), "trueText",  BString.make("%lexicon(lonHoneywellXfl800:nc)%"))));

  /**
   * Get the <code>contactProperties</code> property.
   * @see #contactProperties
   */
  @Generated
  public BLonBoolean getContactProperties() { return (BLonBoolean)get(contactProperties); }

  /**
   * Set the <code>contactProperties</code> property.
   * @see #contactProperties
   */
  @Generated
  public void setContactProperties(BLonBoolean v) { set(contactProperties, v, null); }
  //endregion

  //region Property "reservedDi"
  /**
   * Slot for the <code>reservedDi</code> property.
   * @see #getReservedDi
   * @see #setReservedDi
   */
  @Generated
  public static final Property reservedDi = newProperty(Flags.HIDDEN, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 1, 0, 7, null));

  /**
   * Get the <code>reservedDi</code> property.
   * @see #reservedDi
   */
  @Generated
  public BLonInteger getReservedDi() { return (BLonInteger)get(reservedDi); }

  /**
   * Set the <code>reservedDi</code> property.
   * @see #reservedDi
   */
  @Generated
  public void setReservedDi(BLonInteger v) { set(reservedDi, v, null); }
  //endregion

  //region Property "diLed"
  /**
   * Slot for the <code>diLed</code> property.
   * @see #getDiLed
   * @see #setDiLed
   */
  @Generated
  public static final Property diLed = newProperty(0, BLonBoolean.TRUE, BFacets.make( LonFacetsUtil.makeFacets(BLonElementType.bb, 3, 7, 1, null),
    BFacets.make("falseText", BString.make("%lexicon(lonHoneywellXfl800:redGreen)%"), "trueText",  BString.make("%lexicon(lonHoneywellXfl800:offYellow)%"))));

  /**
   * Get the <code>diLed</code> property.
   * @see #diLed
   */
  @Generated
  public BLonBoolean getDiLed() { return (BLonBoolean)get(diLed); }

  /**
   * Set the <code>diLed</code> property.
   * @see #diLed
   */
  @Generated
  public void setDiLed(BLonBoolean v) { set(diLed, v, null); }
  //endregion

  //region Property "reserved"
  /**
   * Slot for the <code>reserved</code> property.
   * @see #getReserved
   * @see #setReserved
   */
  @Generated
  public static final Property reserved = newProperty(Flags.HIDDEN, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 3, 0, 7, null));

  /**
   * Get the <code>reserved</code> property.
   * @see #reserved
   */
  @Generated
  public BLonInteger getReserved() { return (BLonInteger)get(reserved); }

  /**
   * Set the <code>reserved</code> property.
   * @see #reserved
   */
  @Generated
  public void setReserved(BLonInteger v) { set(reserved, v, null); }
  //endregion

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDiConfig.class);

  //endregion Type

//////////////////////////////////////////////////////////////////
// Methods
//////////////////////////////////////////////////////////////////
  /**
   * Get enum property for the input type
   * @return Enum property
   */
  public Property getActiveLonEnumProperty()
  {
    return diType;
  }

  /**
   * Get associated properties for current value of di type.
   * @return Properties.
   */
  public Property[] getActiveDisplayProperties(BLonEnum enumValue)
  {
    int t = enumValue.getEnum().getOrdinal();

    switch (t)
    {
      case 1:
        return diTotalize;
      case 0:
        return diContact;
    }

    // no configurable properties for other types
    return nullProps;
  }

  /**
   * Get total number of bytes in buildPayload/parsePayload
   * @return 4 bytes
   */
  protected int getTotalBytes() { return 4; }

//////////////////////////////////////////////////////////////////
// Fields
//////////////////////////////////////////////////////////////////

  private static final Property[] diTotalize =
  {
    reservedTot, sendOnDeltaTot, diLed, reserved
  };

  private static final Property[] diContact =
  {
    contactProperties, reservedDi, diLed, reserved
  };

}
