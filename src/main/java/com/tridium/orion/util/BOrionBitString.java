package com.tridium.orion.util;

import com.tridium.orion.BOrionObject;
import com.tridium.orion.OrionType;
import com.tridium.orion.annotations.NiagaraOrionType;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 * Base class for Orion  Bit String objects( ex. 01000100101)
 * 
 *
 */
@NiagaraType
@NiagaraOrionType
@NiagaraProperties({
  @NiagaraProperty(
    name = "bits",
    type = "int",
    defaultValue = "0",
    facets = 
    { 
      @Facet( name = "KEY", value = "true" )
    }
  ),
  @NiagaraProperty(
    name = "tagStr",
    type = "String",
    defaultValue = "",
    facets = 
    { 
      @Facet( name = "WIDTH", value = "512" )
    }
  )
})
public abstract class BOrionBitString extends BOrionObject
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "bits"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>bits</code> property.
   * @see com.tridium.orion.util.BOrionBitString#getBits
   * @see com.tridium.orion.util.BOrionBitString#setBits
   */
  @Generated
  public static final Property bits = newProperty(0, 0, BFacets.make("key", true));
  
  /**
   * Get the <code>bits</code> property.
   * @see com.tridium.orion.util.BOrionBitString#bits
   */
  @Generated
  public int getBits() { return getInt(bits); }
  
  /**
   * Set the <code>bits</code> property.
   * @see com.tridium.orion.util.BOrionBitString#bits
   */
  @Generated
  public void setBits(int v) { setInt(bits, v, null); }

////////////////////////////////////////////////////////////////
// Property "tagStr"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>tagStr</code> property.
   * @see com.tridium.orion.util.BOrionBitString#getTagStr
   * @see com.tridium.orion.util.BOrionBitString#setTagStr
   */
  @Generated
  public static final Property tagStr = newProperty(0, "", BFacets.make("width", 512));
  
  /**
   * Get the <code>tagStr</code> property.
   * @see com.tridium.orion.util.BOrionBitString#tagStr
   */
  @Generated
  public String getTagStr() { return getString(tagStr); }
  
  /**
   * Set the <code>tagStr</code> property.
   * @see com.tridium.orion.util.BOrionBitString#tagStr
   */
  @Generated
  public void setTagStr(String v) { setString(tagStr, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return getTypeFromSpace(TYPE); }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BOrionBitString.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  @Generated
  public static final OrionType ORION_TYPE = (OrionType)TYPE;
  /**
   * BOrionBitString default constructor
   */
  public BOrionBitString( ) {  }
}
