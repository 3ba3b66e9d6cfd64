package com.tridium.exporttags.category;

import com.tridium.exporttags.util.BStationInformation;
import com.tridium.nd.util.BSimpleMap;

import javax.baja.category.BCategoryMask;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.PatternFilter;

/**
 * BCategoryFilter provides a mechanism for applying a Category to components
 * being imported, based on matching a set of station information property/value pairs
 * against the values provided from the source station.
 *
 */
@NiagaraType
@NiagaraProperties
({
    // This property's null default means "no filters", and isMatch treats that as matching every
    // station.
    @NiagaraProperty(
        name = "stationInfoPropertyFilters",
        type = "BSimpleMap",
        defaultValue = "BSimpleMap.NULL",
        facets = { @Facet(name="BFacets.FIELD_EDITOR", value = "\"exportTags:PropertyFiltersFE\"") }
    ),
    @NiagaraProperty(
        name = "categoryMask",
        type = "BCategoryMask",
        defaultValue = "BCategoryMask.DEFAULT"
    )
})
public final class BCategoryFilter extends BComponent
{

////////////////////////////////////////////////////////////////
// Property "stationInfoPropertyFilters"
////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the <code>stationInfoPropertyFilters</code> property.
   * Station information properties and property values to apply.
   * Wildcards supported.
   * @see #getStationInfoPropertyFilters
   * @see #setStationInfoPropertyFilters
   */
  public static final Property stationInfoPropertyFilters = newProperty(0, BSimpleMap.NULL, BFacets.make("fieldEditor", "exportTags:PropertyFiltersFE"));
  
  /**
   * Get the <code>stationInfoPropertyFilters</code> property.
   * Station information properties and property values to apply.
   * Wildcards supported.
   * @see #stationInfoPropertyFilters
   */
  public BSimpleMap getStationInfoPropertyFilters() 
  { 
    return (BSimpleMap)get(stationInfoPropertyFilters); 
  }
  
  /**
   * Set the <code>stationInfoPropertyFilters</code> property.
   * Station information properties and property values to apply.
   * Wildcards supported.
   * @see #stationInfoPropertyFilters
   */
  public void setStationInfoPropertyFilters(BSimpleMap v) 
  { 
    set(stationInfoPropertyFilters, v, null); 
  }
  

////////////////////////////////////////////////////////////////
// Property "categoryMask"
////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the <code>categoryMask</code> property.
   * Category mask to apply to components matching 
   * station information property values.
   * @see #getCategoryMask
   * @see #setCategoryMask
   */
  public static final Property categoryMask = newProperty(0, BCategoryMask.DEFAULT, null);
  
  /**
   * Get the <code>categoryMask</code> property.
   * Category mask to apply to components matching 
   * station information property values.
   * @see #categoryMask
   */
  public BCategoryMask getCategoryMask() 
  { 
    return (BCategoryMask)get(categoryMask); 
  }
  
  /**
   * Set the <code>categoryMask</code> property.
   * Category mask to apply to components matching 
   * station information property values.
   * @see #categoryMask
   */
  public void setCategoryMask(BCategoryMask v) 
  { 
    set(categoryMask, v, null); 
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCategoryFilter.class);  
////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////
  
  public BCategoryFilter()
  {
  
  }
    
  @Override
  public BIcon getIcon() { return icon; }
  // The icon is shared by every instance of this type.
  private static final BIcon icon = BIcon.std("filter.png");
  
  /**
   * Method to compare the property/value pairs from a given
   * BStationInformation with the property/value pairs specified for this BCategoryFilter.
   * 
   * @param info the station information to test
   * @return true if every filter pair matches, or if no filters are set
   */
  boolean isMatch( BStationInformation info ) 
  {
    // get filter pairs
    BSimpleMap map = getStationInfoPropertyFilters();
    // if null map, all are matches
    if( map.isNull() )
      return true;
    // track match: with no pairs to test, all are matches
    boolean match = true;
    // Each key of the filter map names a station information property, and its value holds the
    // wildcard pattern that the property's value must match.
    BSimple[] infoProps = map.list();
    // test property names and values one at a time
    for(int i=0; i<infoProps.length;i++)
    {
      // A key that names no property on the station information fails the whole filter rather than
      // being skipped.
      BValue val = info.get(infoProps[i].toString());
      // if there is no such property on the StationInformation, no match possible
      if(val == null) 
      {
        // This result must be reset here, because an earlier pair may already have set it to true.
        match = false;
        break;
      }
      
      // for any match, this is true
      match = true;
      String patternStr = map.get(infoProps[i]).toString();
      // An empty pattern is read as "*", so a key with no value only requires that the property
      // exists.
      if(patternStr.length() == 0)
        patternStr = "*";
      PatternFilter filter = new PatternFilter(patternStr);
      if(filter.accept(val.toString()))
      {
        // match
        continue;
      }
      else
      {
        // All pairs must match, so the first pair that fails ends the test.
        match = false;
        break;
      }
    }
    
    return match;
  }
}
