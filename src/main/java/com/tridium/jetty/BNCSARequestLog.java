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
import javax.baja.timezone.BTimeZone;

/**
 * Container for configuration of a Jetty request log.
 * (NCSA = National Center for Supercomputing Applications)
 */
@NiagaraType
@NiagaraProperty(name = "enabled", type = "boolean", defaultValue = "false" )
@NiagaraProperty(name = "retainDays", type = "int", defaultValue = "7", 
  facets = @Facet( name = "BFacets.MIN", value = "1" )
)
@NiagaraProperty(name = "extendedFormat", type = "boolean", defaultValue = "true")
@NiagaraProperty(name = "logCookies", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "logTimeZone", type = "BTimeZone", defaultValue = "BTimeZone.DEFAULT")
public final class BNCSARequestLog 
  extends BStruct
{/*
+ ----------------------------------------------------------------------------
|                               All Slots
+ ----------------------------------------------------------------------------
*/

  /**
   * Enabled flag.
   */
  @Generated
  public boolean getEnabled() { return getBoolean( enabled ); }
  @Generated
  public void setEnabled( boolean v ) { setBoolean( enabled, v, null ); }

  /**
   * Slot for the {@code enabled} property.
   * Enabled flag.
   * @see #getEnabled
   * @see #setEnabled
   */
  @Generated
  public static final Property enabled = newProperty( 0, false, null );

  /**
   * Retention days.
   */
  @Generated
  public int getRetainDays() { return getInt( retainDays ); }
  @Generated
  public void setRetainDays( int v ) { setInt( retainDays, v, null ); }

  /**
   * Slot for the {@code retainDays} property.
   * Retention days.
   * @see #getRetainDays
   * @see #setRetainDays
   */
  @Generated
  public static final Property retainDays = newProperty( 0, 7, BFacets.make( "min", 1 ) );

  /**
   * Extended format flag.
   */
  @Generated
  public boolean getExtendedFormat() { return getBoolean( extendedFormat ); }
  @Generated
  public void setExtendedFormat( boolean v ) { setBoolean( extendedFormat, v, null ); }

  /**
   * Slot for the {@code extendedFormat} property.
   * Extended format flag.
   * @see #getExtendedFormat
   * @see #setExtendedFormat
   */
  @Generated
  public static final Property extendedFormat = newProperty( 0, true, null );

  /**
   * Log cookie flag.
   */
  @Generated
  public boolean getLogCookies() { return getBoolean( logCookies ); }
  @Generated
  public void setLogCookies( boolean v ) { setBoolean( logCookies, v, null ); }

  /**
   * Slot for the {@code logCookies} property.
   * Log cookie flag.
   * @see #getLogCookies
   * @see #setLogCookies
   */
  @Generated
  public static final Property logCookies = newProperty( 0, false, null );

  /**
   * Time zone for log entries.
   */
  @Generated
  public BTimeZone getLogTimeZone() { return (BTimeZone)get( logTimeZone ); }
  @Generated
  public void setLogTimeZone( BTimeZone v ) { set( logTimeZone, v, null ); }

  /**
   * Slot for the {@code logTimeZone} property.
   * Time zone for log entries.
   * @see #getLogTimeZone
   * @see #setLogTimeZone
   */
  @Generated
  public static final Property logTimeZone = newProperty( 0, BTimeZone.DEFAULT, null );

//region Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType( BNCSARequestLog.class );
//endregion
}
