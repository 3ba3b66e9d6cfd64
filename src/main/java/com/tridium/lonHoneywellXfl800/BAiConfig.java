package com.tridium.lonHoneywellXfl800;

import com.tridium.lonHoneywellXfl800.enums.BAiType;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * BAiConfig is used to specify the
 * analog input configuration.
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "aiType",
    type = "BLonEnum",
    defaultValue = "BLonEnum.make(BAiType.aiNtc20k)",
    facets = @Facet(
      "LonFacetsUtil.makeFacets(BLonElementType.e8, null)"
    )
  ),
  @NiagaraProperty(
    name = "sensorFail",
    type = "BLonBoolean",
    defaultValue = "BLonBoolean.FALSE",
    facets = @Facet(
      "BFacets.make( " +
        "LonFacetsUtil.makeFacets(BLonElementType.bb, 1, 7, 1, null), " +
        "BFacets.make(" +
          "BFacets.FALSE_TEXT, BString.make(\"%lexicon(lonHoneywellXfl800:remain)%\"), " +
          "BFacets.TRUE_TEXT,  BString.make(\"%lexicon(lonHoneywellXfl800:invalid)%\")" +
        ")" +
      ")"
    )
  ),
  @NiagaraProperty(
    name = "noiseFilter",
    type = "BLonBoolean",
    defaultValue = "BLonBoolean.FALSE",
    facets = @Facet(
      "BFacets.make( " +
        "LonFacetsUtil.makeFacets(BLonElementType.bb, 1, 6, 1, null), " +
        "BFacets.make(" +
          "BFacets.FALSE_TEXT, BString.make(\"%lexicon(lonHoneywellXfl800:disabled)%\"), " +
          "BFacets.TRUE_TEXT,  BString.make(\"%lexicon(lonHoneywellXfl800:enabled)%\")" +
        ")" +
      ")"
    )
  ),
  @NiagaraProperty(
    name = "reservedTemp",
    type = "BLonFloat",
    defaultValue = "BLonFloat.DEFAULT",
    flags = 4,
    facets = @Facet(
      "BFacets.make( " +
        "LonFacetsUtil.makeFacets(BLonElementType.ub, 1, 0, 6, BUnit.getUnit(\"celsius\")))"
    )
  ),
  @NiagaraProperty(
    name = "tempOffset",
    type = "BLonFloat",
    defaultValue = "BLonFloat.DEFAULT",
    facets = @Facet(
      "BFacets.make( " +
        "LonFacetsUtil.makeFacets(BLonElementType.s8, -10f, 10f, 0.1f, 0f, 2, 0, BUnit.getUnit(\"kelvin\")))"
    )
  ),
  @NiagaraProperty(
    name = "sendOnDeltaTemp",
    type = "BLonFloat",
    defaultValue = "BLonFloat.make(0.3f)",
    facets = @Facet(
      "BFacets.make( " +
        "LonFacetsUtil.makeFacets(BLonElementType.u8, 0f, 25.5f, 0.1f, 0f, 3, 0, BUnit.getUnit(\"kelvin\")))"
    )
  ),
  @NiagaraProperty(
    name = "reservedVolt",
    type = "BLonFloat",
    defaultValue = "BLonFloat.DEFAULT",
    flags = 4,
    facets = @Facet(
      "BFacets.make( " +
        "LonFacetsUtil.makeFacets(BLonElementType.ub, 1, 0, 7, BUnit.getUnit(\"volt\")))"
    )
  ),
  @NiagaraProperty(
    name = "percentageOffset",
    type = "BLonFloat",
    defaultValue = "BLonFloat.DEFAULT",
    facets = @Facet(
      "BFacets.make( " +
        "LonFacetsUtil.makeFacets(BLonElementType.s8, -10f, 10f, 0.1f, 0f, 2, 0, BUnit.getUnit(\"percent\")))"
    )
  ),
  @NiagaraProperty(
    name = "sendOnDeltaPct",
    type = "BLonFloat",
    defaultValue = "BLonFloat.make(1.0f)",
    facets = @Facet(
      "BFacets.make( " +
        "LonFacetsUtil.makeFacets(BLonElementType.u8, 0f, 25.5f, 0.1f, 0f, 3, 0, BUnit.getUnit(\"percent\")))"
    )
  ),
  @NiagaraProperty(
    name = "contactProperties",
    type = "BLonBoolean",
    defaultValue = "BLonBoolean.FALSE",
    facets = @Facet(
      "BFacets.make( " +
        "LonFacetsUtil.makeFacets(BLonElementType.bb, 1, 7, 1, null), " +
        "BFacets.make(" +
          "BFacets.FALSE_TEXT, BString.make(\"%lexicon(lonHoneywellXfl800:no)%\"), " +
          "BFacets.TRUE_TEXT,  BString.make(\"%lexicon(lonHoneywellXfl800:nc)%\")" +
        ")" +
      ")"
    )
  ),
  @NiagaraProperty(
    name = "reserved",
    type = "BLonFloat",
    defaultValue = "BLonFloat.DEFAULT",
    flags = 4,
    facets = @Facet(
      "BFacets.make( " +
        "LonFacetsUtil.makeFacets(BLonElementType.ub, 1, 0, 7, null))"
    )
  )
})
public final class BAiConfig
  extends BXfl800Config
{

  /*
  /---------------------------------------------------------------
  / NiagaraType
  /---------------------------------------------------------------
  */

////////////////////////////////////////////////////////////////
// Property "aiType"
////////////////////////////////////////////////////////////////
  
  /**
   Slot for the {@code aiType} property.
   @see #getAiType
   @see #setAiType
   @see com.tridium.lonHoneywellXfl800.enums.BAiType
   */
  @Generated
  public static final Property aiType = newProperty(0, BLonEnum.make(BAiType.aiNtc20k), 
    LonFacetsUtil.makeFacets(BLonElementType.e8, null));

  /**
   Get the {@code aiType} property.
   @see #aiType
   @see com.tridium.lonHoneywellXfl800.enums.BAiType
   */
  @Generated
  public BLonEnum getAiType() { return (BLonEnum)get(aiType); }
  
  /**
   Set the {@code aiType} property.
   @see #aiType
   @see com.tridium.lonHoneywellXfl800.enums.BAiType
   */
  @Generated
  public void setAiType(BLonEnum v) { set(aiType, v, null); }

////////////////////////////////////////////////////////////////
// Property "sensorFail"
////////////////////////////////////////////////////////////////
  
  /**
   Slot for the {@code sensorFail} property.
   @see #getSensorFail
   @see #setSensorFail
   */
  @Generated
  public static final Property sensorFail = newProperty(0, BLonBoolean.FALSE,  
    BFacets.make( 
      LonFacetsUtil.makeFacets(BLonElementType.bb, 1, 7, 1, null), 
      BFacets.make(
        BFacets.FALSE_TEXT, BString.make("%lexicon(lonHoneywellXfl800:remain)%"), 
        BFacets.TRUE_TEXT,  BString.make("%lexicon(lonHoneywellXfl800:invalid)%")
      )
    ));

  /**
   Get the {@code sensorFail} property.
   @see #sensorFail
   */
  @Generated
  public BLonBoolean getSensorFail() { return (BLonBoolean)get(sensorFail); }
  
  /**
   Set the {@code sensorFail} property.
   @see #sensorFail
   */
  @Generated
  public void setSensorFail(BLonBoolean v) { set(sensorFail, v, null); }

////////////////////////////////////////////////////////////////
// Property "noiseFilter"
////////////////////////////////////////////////////////////////
  
  /**
   Slot for the {@code noiseFilter} property.
   @see #getNoiseFilter
   @see #setNoiseFilter
   */
  @Generated
  public static final Property noiseFilter = newProperty(0, BLonBoolean.FALSE,  
    BFacets.make( 
      LonFacetsUtil.makeFacets(BLonElementType.bb, 1, 6, 1, null), 
      BFacets.make(
        BFacets.FALSE_TEXT, BString.make("%lexicon(lonHoneywellXfl800:disabled)%"), 
        BFacets.TRUE_TEXT,  BString.make("%lexicon(lonHoneywellXfl800:enabled)%")
      )
    ));

  /**
   Get the {@code noiseFilter} property.
   @see #noiseFilter
   */
  @Generated
  public BLonBoolean getNoiseFilter() { return (BLonBoolean)get(noiseFilter); }
  
  /**
   Set the {@code noiseFilter} property.
   @see #noiseFilter
   */
  @Generated
  public void setNoiseFilter(BLonBoolean v) { set(noiseFilter, v, null); }

////////////////////////////////////////////////////////////////
// Property "reservedTemp"
////////////////////////////////////////////////////////////////
  
  /**
   Slot for the {@code reservedTemp} property.
   @see #getReservedTemp
   @see #setReservedTemp
   */
  @Generated
  public static final Property reservedTemp = newProperty(4, BLonFloat.DEFAULT,  
    BFacets.make( 
      LonFacetsUtil.makeFacets(BLonElementType.ub, 1, 0, 6, BUnit.getUnit("celsius"))));

  /**
   Get the {@code reservedTemp} property.
   @see #reservedTemp
   */
  @Generated
  public BLonFloat getReservedTemp() { return (BLonFloat)get(reservedTemp); }
  
  /**
   Set the {@code reservedTemp} property.
   @see #reservedTemp
   */
  @Generated
  public void setReservedTemp(BLonFloat v) { set(reservedTemp, v, null); }

////////////////////////////////////////////////////////////////
// Property "tempOffset"
////////////////////////////////////////////////////////////////
  
  /**
   Slot for the {@code tempOffset} property.
   @see #getTempOffset
   @see #setTempOffset
   */
  @Generated
  public static final Property tempOffset = newProperty(0, BLonFloat.DEFAULT,  
    BFacets.make( 
      LonFacetsUtil.makeFacets(BLonElementType.s8, -10.0f, 10.0f, 0.1f, 0.0f, 2, 0, BUnit.getUnit("kelvin"))));

  /**
   Get the {@code tempOffset} property.
   @see #tempOffset
   */
  @Generated
  public BLonFloat getTempOffset() { return (BLonFloat)get(tempOffset); }
  
  /**
   Set the {@code tempOffset} property.
   @see #tempOffset
   */
  @Generated
  public void setTempOffset(BLonFloat v) { set(tempOffset, v, null); }

////////////////////////////////////////////////////////////////
// Property "sendOnDeltaTemp"
////////////////////////////////////////////////////////////////
  
  /**
   Slot for the {@code sendOnDeltaTemp} property.
   @see #getSendOnDeltaTemp
   @see #setSendOnDeltaTemp
   */
  @Generated
  public static final Property sendOnDeltaTemp = newProperty(0, BLonFloat.make(0.3f),  
    BFacets.make( 
      LonFacetsUtil.makeFacets(BLonElementType.u8, 0.0f, 25.5f, 0.1f, 0.0f, 3, 0, BUnit.getUnit("kelvin"))));

  /**
   Get the {@code sendOnDeltaTemp} property.
   @see #sendOnDeltaTemp
   */
  @Generated
  public BLonFloat getSendOnDeltaTemp() { return (BLonFloat)get(sendOnDeltaTemp); }
  
  /**
   Set the {@code sendOnDeltaTemp} property.
   @see #sendOnDeltaTemp
   */
  @Generated
  public void setSendOnDeltaTemp(BLonFloat v) { set(sendOnDeltaTemp, v, null); }

////////////////////////////////////////////////////////////////
// Property "reservedVolt"
////////////////////////////////////////////////////////////////
  
  /**
   Slot for the {@code reservedVolt} property.
   @see #getReservedVolt
   @see #setReservedVolt
   */
  @Generated
  public static final Property reservedVolt = newProperty(4, BLonFloat.DEFAULT,  
    BFacets.make( 
      LonFacetsUtil.makeFacets(BLonElementType.ub, 1, 0, 7, BUnit.getUnit("volt"))));

  /**
   Get the {@code reservedVolt} property.
   @see #reservedVolt
   */
  @Generated
  public BLonFloat getReservedVolt() { return (BLonFloat)get(reservedVolt); }
  
  /**
   Set the {@code reservedVolt} property.
   @see #reservedVolt
   */
  @Generated
  public void setReservedVolt(BLonFloat v) { set(reservedVolt, v, null); }

////////////////////////////////////////////////////////////////
// Property "percentageOffset"
////////////////////////////////////////////////////////////////
  
  /**
   Slot for the {@code percentageOffset} property.
   @see #getPercentageOffset
   @see #setPercentageOffset
   */
  @Generated
  public static final Property percentageOffset = newProperty(0, BLonFloat.DEFAULT,  
    BFacets.make( 
      LonFacetsUtil.makeFacets(BLonElementType.s8, -10.0f, 10.0f, 0.1f, 0.0f, 2, 0, BUnit.getUnit("percent"))));

  /**
   Get the {@code percentageOffset} property.
   @see #percentageOffset
   */
  @Generated
  public BLonFloat getPercentageOffset() { return (BLonFloat)get(percentageOffset); }
  
  /**
   Set the {@code percentageOffset} property.
   @see #percentageOffset
   */
  @Generated
  public void setPercentageOffset(BLonFloat v) { set(percentageOffset, v, null); }

////////////////////////////////////////////////////////////////
// Property "sendOnDeltaPct"
////////////////////////////////////////////////////////////////
  
  /**
   Slot for the {@code sendOnDeltaPct} property.
   @see #getSendOnDeltaPct
   @see #setSendOnDeltaPct
   */
  @Generated
  public static final Property sendOnDeltaPct = newProperty(0, BLonFloat.make(1.0f),  
    BFacets.make( 
      LonFacetsUtil.makeFacets(BLonElementType.u8, 0.0f, 25.5f, 0.1f, 0f, 3, 0, BUnit.getUnit("percent"))));

  /**
   Get the {@code sendOnDeltaPct} property.
   @see #sendOnDeltaPct
   */
  @Generated
  public BLonFloat getSendOnDeltaPct() { return (BLonFloat)get(sendOnDeltaPct); }
  
  /**
   Set the {@code sendOnDeltaPct} property.
   @see #sendOnDeltaPct
   */
  @Generated
  public void setSendOnDeltaPct(BLonFloat v) { set(sendOnDeltaPct, v, null); }

////////////////////////////////////////////////////////////////
// Property "contactProperties"
////////////////////////////////////////////////////////////////
  
  /**
   Slot for the {@code contactProperties} property.
   @see #getContactProperties
   @see #setContactProperties
   */
  @Generated
  public static final Property contactProperties = newProperty(0, BLonBoolean.FALSE,  
    BFacets.make( 
      LonFacetsUtil.makeFacets(BLonElementType.bb, 1, 7, 1, null), 
      BFacets.make(
        BFacets.FALSE_TEXT, BString.make("%lexicon(lonHoneywellXfl800:no)%"), 
        BFacets.TRUE_TEXT,  BString.make("%lexicon(lonHoneywellXfl800:nc)%")
      )
    ));

  /**
   Get the {@code contactProperties} property.
   @see #contactProperties
   */
  @Generated
  public BLonBoolean getContactProperties() { return (BLonBoolean)get(contactProperties); }
  
  /**
   Set the {@code contactProperties} property.
   @see #contactProperties
   */
  @Generated
  public void setContactProperties(BLonBoolean v) { set(contactProperties, v, null); }

////////////////////////////////////////////////////////////////
// Property "reserved"
////////////////////////////////////////////////////////////////
  
  /**
   Slot for the {@code reserved} property.
   @see #getReserved
   @see #setReserved
   */
  @Generated
  public static final Property reserved = newProperty(4, BLonFloat.DEFAULT,  
    BFacets.make( 
      LonFacetsUtil.makeFacets(BLonElementType.ub, 1, 0, 7, null)));

  /**
   Get the {@code reserved} property.
   @see #reserved
   */
  @Generated
  public BLonFloat getReserved() { return (BLonFloat)get(reserved); }
  
  /**
   Set the {@code reserved} property.
   @see #reserved
   */
  @Generated
  public void setReserved(BLonFloat v) { set(reserved, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BAiConfig.class);

/*+ ------------ END SCHEMA ------------ +*/

  @Override
  public Property getActiveLonEnumProperty()
  {
    return aiType;
  }

  @Override
  public Property[] getActiveDisplayProperties(BLonEnum activeEnum)
  {
    int ordinal = activeEnum.getEnum().getOrdinal();
    // ordinals of BAiType: temperature sensors, voltage inputs, digital input
    if (( ordinal == 3 ) ||
      ( ordinal == 5 ) ||
      ( ordinal == 7 ) ||
      ( ordinal == 8 ) ||
      ( ordinal == 9 ) ||
      ( ordinal == 14 ) ||
      ( ordinal == 15 ))
      return aiTempProps;
    else if (( ordinal == 1 ) ||
        ( ordinal == 2 ) ||
        ( ordinal == 13 ))
      return aiVoltageProps;
    else if(ordinal == 0)
      return aiDigitalPoint;
    else
      return nullProps;
  }

  @Override
  protected int getTotalBytes() { return 12; }

  private final static Property[] aiDigitalPoint =
  {
    contactProperties,
    reserved
  };

  private final static Property[] aiTempProps =
  {
    sensorFail,
    noiseFilter,
    reservedTemp,
    tempOffset,
    sendOnDeltaTemp
  };

  private final static Property[] aiVoltageProps =
  {
    sensorFail,
    reservedVolt,
    percentageOffset,
    sendOnDeltaPct
  };

}
