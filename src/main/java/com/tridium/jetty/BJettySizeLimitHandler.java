package com.tridium.jetty;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Container for configuration for a Jetty handler that limits 
 * request and/or response sizes.
 */
@NiagaraType
@NiagaraProperty(name = "enabled", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "requestLimit", type = "long", defaultValue = "-1",
  facets = { @Facet( name = "BFacets.MIN", value = "-1" ),
             @Facet( name = "BFacets.UNITS", value = "BUnit.getUnit(\"byte\")") }
)
@NiagaraProperty(name = "responseLimit", type = "long", defaultValue = "-1",
  facets = { @Facet( name = "BFacets.MIN", value = "-1" ),
             @Facet( name = "BFacets.UNITS", value = "BUnit.getUnit(\"byte\")") 
  }
)
public class BJettySizeLimitHandler
  extends BStruct
{/*
+ ----------------------------------------------------------------------------
|                               All Slots
+ ----------------------------------------------------------------------------
*/

  @Generated
  public boolean getEnabled() { return getBoolean( enabled ); }
  @Generated
  public void setEnabled( boolean v ) { setBoolean( enabled, v, null ); }

  /**
   * Slot for the {@code enabled} property.
   * Determines if size limits are enabled
   * @see #getEnabled
   * @see #setEnabled
   */
  @Generated
  public static final Property enabled = newProperty( 0, false, null );

  /**
   * The maximum allowed size for a request in bytes. A value of -1 means no limit.
   */
  @Generated
  public long getRequestLimit() { return getLong( requestLimit ); }
  @Generated
  public void setRequestLimit( long v ) { setLong( requestLimit, v, null ); }

  /**
   * Slot for the {@code requestLimit} property.
   * The maximum allowed size for a request in bytes. A value of -1 means no limit.
   * @see #getRequestLimit
   * @see #setRequestLimit
   */
  @Generated
  public static final Property requestLimit = newProperty( 0, -1L, 
                                                          BFacets.make( BFacets.make( "min", -1 ), 
                                                                        BFacets.make( "units", BUnit.getUnit( "byte" ) ) ) );

  /**
   * The maximum allowed size for a response in bytes. A value of -1 means no limit.
   */
  @Generated
  public long getResponseLimit() { return getLong( responseLimit ); }
  @Generated
  public void setResponseLimit( long v ) { setLong( responseLimit, v, null ); }

  /**
   * Slot for the {@code responseLimit} property.
   * The maximum allowed size for a response in bytes. A value of -1 means no limit.
   * @see #getResponseLimit
   * @see #setResponseLimit
   */
  @Generated
  public static final Property responseLimit = newProperty( 0, -1L, 
                                                            BFacets.make( BFacets.make( "min", -1 ), 
                                                                          BFacets.make( "units", BUnit.getUnit( "byte" ) ) ) );

//region Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType( BJettySizeLimitHandler.class );
//endregion
}
