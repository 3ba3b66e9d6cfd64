package com.tridium.orion.util;

import com.tridium.orion.BOrionObject;
import com.tridium.orion.OrionType;
import com.tridium.orion.annotations.NiagaraOrionType;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 * Base class for Orion enum objects
 * 
 *
 */
@NiagaraType
@NiagaraOrionType
@NiagaraProperties({
  @NiagaraProperty(
    name = "ordinal",
    type = "int",
    defaultValue = "0",
    facets = 
    { 
      @Facet( name = "KEY", value = "true" )
    }
  ),
  @NiagaraProperty(
    name = "tag",
    type = "String",
    defaultValue = "",
    facets = 
    { 
      @Facet( name = "WIDTH", value = "512" )
    }
  )
})
public abstract class BOrionEnum extends BOrionObject
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "ordinal"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ordinal</code> property.
   * @see com.tridium.orion.util.BOrionEnum#getOrdinal
   * @see com.tridium.orion.util.BOrionEnum#setOrdinal
   */
  @Generated
  public static final Property ordinal = newProperty(0, 0, BFacets.make("key", true));
  
  /**
   * Get the <code>ordinal</code> property.
   * @see com.tridium.orion.util.BOrionEnum#ordinal
   */
  @Generated
  public int getOrdinal() { return getInt(ordinal); }
  
  /**
   * Set the <code>ordinal</code> property.
   * @see com.tridium.orion.util.BOrionEnum#ordinal
   */
  @Generated
  public void setOrdinal(int v) { setInt(ordinal, v, null); }

////////////////////////////////////////////////////////////////
// Property "tag"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>tag</code> property.
   * @see com.tridium.orion.util.BOrionEnum#getTag
   * @see com.tridium.orion.util.BOrionEnum#setTag
   */
  @Generated
  public static final Property tag = newProperty(0, "", BFacets.make("width", 512));
  
  /**
   * Get the <code>tag</code> property.
   * @see com.tridium.orion.util.BOrionEnum#tag
   */
  @Generated
  public String getTag() { return getString(tag); }
  
  /**
   * Set the <code>tag</code> property.
   * @see com.tridium.orion.util.BOrionEnum#tag
   */
  @Generated
  public void setTag(String v) { setString(tag, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return getTypeFromSpace(TYPE); }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BOrionEnum.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  @Generated
  public static final OrionType ORION_TYPE = (OrionType)TYPE;
  /**
   * BOrionEnum default constructor.
   */
  public BOrionEnum() {}
  /**
   * BOrionEnum constructor, sets tag and ordinal
   */
  public BOrionEnum( BEnum e ) 
  { 
    setOrdinal( e.getOrdinal() );
    setTag( e.getTag() );
  }
}
