package com.tridium.lonHoneywellXfl800;

import com.tridium.lonHoneywellXfl800.enums.BDoType;
import com.tridium.lonHoneywellXfl800.enums.BSafetyPos;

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
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDoConfig represents the configuration for a digital output on the Xfl800 device.
 *
 */
@NiagaraType
@NiagaraProperties(
{
  @NiagaraProperty(
    name = "doType",
    type = "BLonEnum",
    defaultValue = "BLonEnum.make(BDoType.doOnOff)",
    facets = @Facet( "LonFacetsUtil.makeFacets(BLonElementType.e8, null)" )
  ),
  @NiagaraProperty(
    name = "directReverse",
    type = "BLonBoolean",
    defaultValue = "BLonBoolean.FALSE",
    facets = @Facet("BFacets.make( " +
      "LonFacetsUtil.makeFacets(BLonElementType.bb, 1, 7, 1, null), " +
      "BFacets.make(BFacets.FALSE_TEXT, BString.make(\"%lexicon(lonHoneywellXfl800:direct)%\"), " +
      "BFacets.TRUE_TEXT,  BString.make(\"%lexicon(lonHoneywellXfl800:reverse)%\")))" )
  ),
  @NiagaraProperty(
    name = "safetyPos",
    type = "BLonEnum",
    defaultValue = "BLonEnum.make(BSafetyPos.remain)",
    facets = @Facet( "LonFacetsUtil.makeFacets(BLonElementType.eb, 1, 5, 2, null)" )
  ),
  @NiagaraProperty(
    name = "reserved",
    type = "BLonFloat",
    defaultValue = "BLonFloat.DEFAULT",
    flags = Flags.HIDDEN,
    facets = @Facet( "BFacets.make( LonFacetsUtil.makeFacets(BLonElementType.ub, 1, 0, 5, null))" )
  )
})
public final class BDoConfig
  extends BXfl800Config
{

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////
  
/**
   * Slot for the <code>doType</code> property.
   *
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#getDoType
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#setDoType
   */
  @Generated
  public static final Property doType = newProperty( 0, BLonEnum.make(BDoType.doOnOff),
    LonFacetsUtil.makeFacets(BLonElementType.e8, null) );
  
/**
   * Get the <code>doType</code> property.
   *
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#doType
   */
  @Generated
  public BLonEnum getDoType() { return (BLonEnum)get( doType ); }
  
/**
   * Set the <code>doType</code> property.
   *
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#doType
   */
  @Generated
  public void setDoType(BLonEnum v) { set( doType, v, null ); }
  
/**
   * Slot for the <code>directReverse</code> property.
   *
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#getDirectReverse
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#setDirectReverse
   */
  @Generated
  public static final Property directReverse = newProperty( 0, BLonBoolean.FALSE,
    BFacets.make( LonFacetsUtil.makeFacets(BLonElementType.bb, 1, 7, 1, null),
                                      BFacets.make(BFacets.FALSE_TEXT, BString.make("%lexicon(lonHoneywellXfl800:direct)%"),
                                                   BFacets.TRUE_TEXT,  BString.make("%lexicon(lonHoneywellXfl800:reverse)%"))) );
  
/**
   * Get the <code>directReverse</code> property.
   *
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#directReverse
   */
  @Generated
  public BLonBoolean getDirectReverse() { return (BLonBoolean)get( directReverse ); }
  
/**
   * Set the <code>directReverse</code> property.
   *
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#directReverse
   */
  @Generated
  public void setDirectReverse(BLonBoolean v) { set( directReverse, v, null ); }
  
/**
   * Slot for the <code>safetyPos</code> property.
   *
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#getSafetyPos
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#setSafetyPos
   */
  @Generated
  public static final Property safetyPos = newProperty( 0, BLonEnum.make(BSafetyPos.remain),
    LonFacetsUtil.makeFacets(BLonElementType.eb, 1, 5, 2, null) );
  
/**
   * Get the <code>safetyPos</code> property.
   *
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#safetyPos
   */
  @Generated
  public BLonEnum getSafetyPos() { return (BLonEnum)get( safetyPos ); }
  
/**
   * Set the <code>safetyPos</code> property.
   *
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#safetyPos
   */
  @Generated
  public void setSafetyPos(BLonEnum v) { set( safetyPos, v, null ); }
  
/**
   * Slot for the <code>reserved</code> property.
   *
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#getReserved
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#setReserved
   */
  @Generated
  public static final Property reserved = newProperty( Flags.HIDDEN, BLonFloat.DEFAULT,
    BFacets.make( LonFacetsUtil.makeFacets(BLonElementType.ub, 1, 0, 5, null)) );
  
/**
   * Get the <code>reserved</code> property.
   *
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#reserved
   */
  @Generated
  public BLonFloat getReserved() { return (BLonFloat)get( reserved ); }
  
/**
   * Set the <code>reserved</code> property.
   *
   * @see com.tridium.lonHoneywellXfl800.BDoConfig#reserved
   */
  @Generated
  public void setReserved(BLonFloat v) { set( reserved, v, null ); }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
/**
   * @return the <code>Type</code> for an instance of BDoConfig.
   */
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
/**
   * <code>Type</code> object for an instance of BDoConfig.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BDoConfig.class);
  
  private static final Property[] doDisplayOnOff = { directReverse, safetyPos };
  
  private static final Property[] doProps = { directReverse, safetyPos, reserved };


  @Override
  public Property getActiveLonEnumProperty()
  {
    return doType;
  }


  @Override
  public Property[] getActiveDisplayProperties(BLonEnum lonEnum)
  {
    switch (lonEnum.getEnum().getOrdinal())
    {
      case BDoType.DO_ON_OFF:
        return doDisplayOnOff;
      case BDoType.DO_NUL:
        return nullProps;
    }
    return nullProps;
  }


  @Override
  protected Property[] getActiveProperties()
  {
    return doProps;
  }


  @Override
  protected int getTotalBytes()
  {
    return 10;
  }
  
}
