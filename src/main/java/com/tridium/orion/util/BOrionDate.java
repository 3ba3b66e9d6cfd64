package com.tridium.orion.util;

import com.tridium.orion.BOrionObject;
import com.tridium.orion.Index;
import com.tridium.orion.OrionType;
import com.tridium.orion.annotations.NiagaraOrionType;
import com.tridium.orion.annotations.OrionIndex;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rdb.ddl.BClustered;
import javax.baja.sys.BDate;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 * Base class for Orion date objects
 * 
 *
 */
@NiagaraType
@NiagaraOrionType
@OrionIndex(
  name = "DatestampIdx",
  unique = true,
  clustered = "BClustered.clustered",
  fields = { "datestamp", "year", "month", "day" }
)
@NiagaraProperties({
  @NiagaraProperty(
    name = "id",
    type = "int",
    defaultValue = "0",
    facets =
    { 
      @Facet( "ID_KEY" ),
      @Facet( name = "CLUSTERED", value = "false" )
    }
  ),
  @NiagaraProperty(
    name = "datestamp",
    type = "BDate",
    defaultValue = "BDate.NULL"
  ),
  @NiagaraProperty(
    name = "year",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "month",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "day",
    type = "int",
    defaultValue = "0"
  )
})
public abstract class BOrionDate extends BOrionObject
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "id"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>id</code> property.
   * @see com.tridium.orion.util.BOrionDate#getId
   * @see com.tridium.orion.util.BOrionDate#setId
   */
  @Generated
  public static final Property id = newProperty(0, 0, BFacets.make( ID_KEY, BFacets.make( "clustered", false ) ));
  
  /**
   * Get the <code>id</code> property.
   * @see com.tridium.orion.util.BOrionDate#id
   */
  @Generated
  public int getId() { return getInt(id); }
  
  /**
   * Set the <code>id</code> property.
   * @see com.tridium.orion.util.BOrionDate#id
   */
  @Generated
  public void setId(int v) { setInt(id, v, null); }

////////////////////////////////////////////////////////////////
// Property "datestamp"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>datestamp</code> property.
   * @see com.tridium.orion.util.BOrionDate#getDatestamp
   * @see com.tridium.orion.util.BOrionDate#setDatestamp
   */
  @Generated
  public static final Property datestamp = newProperty(0, BDate.NULL, null);
  
  /**
   * Get the <code>datestamp</code> property.
   * @see com.tridium.orion.util.BOrionDate#datestamp
   */
  @Generated
  public BDate getDatestamp() { return (BDate)get(datestamp); }
  
  /**
   * Set the <code>datestamp</code> property.
   * @see com.tridium.orion.util.BOrionDate#datestamp
   */
  @Generated
  public void setDatestamp(BDate v) { set(datestamp, v, null); }

////////////////////////////////////////////////////////////////
// Property "year"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>year</code> property.
   * @see com.tridium.orion.util.BOrionDate#getYear
   * @see com.tridium.orion.util.BOrionDate#setYear
   */
  @Generated
  public static final Property year = newProperty(0, 0, null);
  
  /**
   * Get the <code>year</code> property.
   * @see com.tridium.orion.util.BOrionDate#year
   */
  @Generated
  public int getYear() { return getInt(year); }
  
  /**
   * Set the <code>year</code> property.
   * @see com.tridium.orion.util.BOrionDate#year
   */
  @Generated
  public void setYear(int v) { setInt(year, v, null); }

////////////////////////////////////////////////////////////////
// Property "month"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>month</code> property.
   * @see com.tridium.orion.util.BOrionDate#getMonth
   * @see com.tridium.orion.util.BOrionDate#setMonth
   */
  @Generated
  public static final Property month = newProperty(0, 0, null);
  
  /**
   * Get the <code>month</code> property.
   * @see com.tridium.orion.util.BOrionDate#month
   */
  @Generated
  public int getMonth() { return getInt(month); }
  
  /**
   * Set the <code>month</code> property.
   * @see com.tridium.orion.util.BOrionDate#month
   */
  @Generated
  public void setMonth(int v) { setInt(month, v, null); }

////////////////////////////////////////////////////////////////
// Property "day"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>day</code> property.
   * @see com.tridium.orion.util.BOrionDate#getDay
   * @see com.tridium.orion.util.BOrionDate#setDay
   */
  @Generated
  public static final Property day = newProperty(0, 0, null);
  
  /**
   * Get the <code>day</code> property.
   * @see com.tridium.orion.util.BOrionDate#day
   */
  @Generated
  public int getDay() { return getInt(day); }
  
  /**
   * Set the <code>day</code> property.
   * @see com.tridium.orion.util.BOrionDate#day
   */
  @Generated
  public void setDay(int v) { setInt(day, v, null); }

////////////////////////////////////////////////////////////////
// Index
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Index[] getIndexes() { return INDEXES; }
  @Generated
  private static final Index[] INDEXES = new Index[]
  {
    new Index("DatestampIdx", true, BClustered.clustered,
      new Property[]{ datestamp, year, month, day },
      new boolean[]{ false, false, false, false }),
  };

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return getTypeFromSpace(TYPE); }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BOrionDate.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  @Generated
  public static final OrionType ORION_TYPE = (OrionType)TYPE;
  /**
   * BOrionDate default constructor
   */
  public BOrionDate( ) {  }
  /**
   * BOrionDate constructor from a date
   * @param date
   */
  public BOrionDate( BDate date ) 
  {    
    setDatestamp( date ); 
    setYear( date.getYear() );
    setMonth( date.getMonth().getMonthOfYear() );
    setDay( date.getDay() );
  }
  
}
