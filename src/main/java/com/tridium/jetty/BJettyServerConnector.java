package com.tridium.jetty;

import java.util.Optional;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.IPropertyValidator;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Jetty server connector configuration properties.
 */
@NiagaraType
@NiagaraProperty(name = "acceptorThreads", type = "int", defaultValue = "-1",
  facets = @Facet(name = "BFacets.MIN", value = "-1")
)
@NiagaraProperty(name = "selectorThreads", type = "int", defaultValue = "0",
  facets = @Facet(name = "BFacets.MIN", value = "0")
)
@NiagaraProperty(name = "outputBufferSize", type = "int", defaultValue = "0",
  facets = @Facet(name = "BFacets.MIN", value = "0")
)
@NiagaraProperty(name = "outputAggregationSize", type = "int", defaultValue = "0",
  facets = @Facet(name = "BFacets.MIN", value = "0")
)
@NiagaraProperty(name = "headerCacheSize", type = "int", defaultValue = "512",
  facets = @Facet(name = "BFacets.MIN", value = "-1")
)
@NiagaraProperty(name = "requestHeaderSize", type = "int", defaultValue = "0",
  facets = @Facet(name = "BFacets.MIN", value = "0")
)
@NiagaraProperty(name = "responseHeaderSize", type = "int", defaultValue = "0",
  facets = @Facet(name = "BFacets.MIN", value = "0")
)
public class BJettyServerConnector
  extends BStruct
{

  /**
   * Delegates validation to the parent component's validator for the
   * property holding this struct, if there is one.
   */
  @Override
  public IPropertyValidator getPropertyValidator( Property[] properties, Context cx )
  {
    return Optional.ofNullable( getPropertyInParentComponent() )
                   .map( prop -> getParentComponent().getPropertyValidator( prop, cx ) )
                   .orElse( super.getPropertyValidator( properties, cx ) );
  }

  @Override
  public IPropertyValidator getPropertyValidator( Property property, Context cx )
  {
    return Optional.ofNullable( getPropertyInParentComponent() )
                   .map( prop -> getParentComponent().getPropertyValidator( prop, cx ) )
                   .orElse( super.getPropertyValidator( property, cx ) );
  }/*
+ ----------------------------------------------------------------------------
|                               All Slots
+ ----------------------------------------------------------------------------
*/

  /**
   *  The number of acceptor threads. Set to -1 for default.
   */
  @Generated
  public int getAcceptorThreads() { return getInt( acceptorThreads ); }
  @Generated
  public void setAcceptorThreads( int v ) { setInt( acceptorThreads, v, null ); }

  /**
   * Slot for the {@code acceptorThreads} property.
   * The number of acceptor threads. Set to -1 for default.
   * @see #getAcceptorThreads
   * @see #setAcceptorThreads
   */
  @Generated
  public static final Property acceptorThreads = newProperty( 0, -1, BFacets.make( "min", -1 ) );

  /**
   *  The number of selector threads.
   */
  @Generated
  public int getSelectorThreads() { return getInt( selectorThreads ); }
  @Generated
  public void setSelectorThreads( int v ) { setInt( selectorThreads, v, null ); }

  /**
   * Slot for the {@code selectorThreads} property.
   * The number of selector threads.
   * @see #getSelectorThreads
   * @see #setSelectorThreads
   */
  @Generated
  public static final Property selectorThreads = newProperty( 0, 0, BFacets.make( "min", 0 ) );

  /**
   *  The output buffer size.
   */
  @Generated
  public int getOutputBufferSize() { return getInt( outputBufferSize ); }
  @Generated
  public void setOutputBufferSize( int v ) { setInt( outputBufferSize, v, null ); }

  /**
   * Slot for the {@code outputBufferSize} property.
   * The output buffer size.
   * @see #getOutputBufferSize
   * @see #setOutputBufferSize
   */
  @Generated
  public static final Property outputBufferSize = newProperty( 0, 0, BFacets.make( "min", 0 ) );

  /**
   *  The output aggregation size.
   */
  @Generated
  public int getOutputAggregationSize() { return getInt( outputAggregationSize ); }
  @Generated
  public void setOutputAggregationSize( int v ) { setInt( outputAggregationSize, v, null ); }

  /**
   * Slot for the {@code outputAggregationSize} property.
   * The output aggregation size.
   * @see #getOutputAggregationSize
   * @see #setOutputAggregationSize
   */
  @Generated
  public static final Property outputAggregationSize = newProperty( 0, 0, BFacets.make( "min", 0 ) );

  /**
   *  The header cache size. Set to -1 for default.
   */
  @Generated
  public int getHeaderCacheSize() { return getInt( headerCacheSize ); }
  @Generated
  public void setHeaderCacheSize( int v ) { setInt( headerCacheSize, v, null ); }

  /**
   * Slot for the {@code headerCacheSize} property.
   * The header cache size. Set to -1 for default.
   * @see #getHeaderCacheSize
   * @see #setHeaderCacheSize
   */
  @Generated
  public static final Property headerCacheSize = newProperty( 0, 512, BFacets.make( "min", -1 ) );

  /**
   *  The request header size.
   */
  @Generated
  public int getRequestHeaderSize() { return getInt( requestHeaderSize ); }
  @Generated
  public void setRequestHeaderSize( int v ) { setInt( requestHeaderSize, v, null ); }

  /**
   * Slot for the {@code requestHeaderSize} property.
   * The request header size.
   * @see #getRequestHeaderSize
   * @see #setRequestHeaderSize
   */
  @Generated
  public static final Property requestHeaderSize = newProperty( 0, 0, BFacets.make( "min", 0 ) );

  /**
   *  The response header size.
   */
  @Generated
  public int getResponseHeaderSize() { return getInt( responseHeaderSize ); }
  @Generated
  public void setResponseHeaderSize( int v ) { setInt( responseHeaderSize, v, null ); }

  /**
   * Slot for the {@code responseHeaderSize} property.
   * The response header size.
   * @see #getResponseHeaderSize
   * @see #setResponseHeaderSize
   */
  @Generated
  public static final Property responseHeaderSize = newProperty( 0, 0, BFacets.make( "min", 0 ) );

//region Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType( BJettyServerConnector.class );
//endregion
}
