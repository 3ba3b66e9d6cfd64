package com.tridium.httpClient.datatypes;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.driver.tuning.BHttpClientTuningPolicyMap;
import com.tridium.httpClient.util.BRequestThrottle;
import com.tridium.httpClient.util.ParentLegal;

import javax.baja.driver.point.BTuningPolicy;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "retryOnConnectionFailure",
  type = "boolean",
  defaultValue = "false"
)
@NiagaraProperty(
  name = "connectTimeout",
  type = "BRelTime",
  defaultValue = "BRelTime.makeSeconds(5)",
  facets = {
    @Facet(name = "BFacets.MIN", value = "BRelTime.makeSeconds(0)"),
    @Facet(name = "BFacets.MAX", value = "BRelTime.makeSeconds(60)")
  }
)
@NiagaraProperty(
  name = "readTimeout",
  type = "BRelTime",
  defaultValue = "BRelTime.makeSeconds(20)",
  facets = {
    @Facet(name = "BFacets.MIN", value = "BRelTime.makeSeconds(0)"),
    @Facet(name = "BFacets.MAX", value = "BRelTime.makeSeconds(60)")
  }
)
@NiagaraProperty(
  name = "followRedirects",
  type = "boolean",
  defaultValue = "false"
)
@NiagaraProperty(
  name = "useCaches",
  type = "boolean",
  defaultValue = "false"
)
@NiagaraProperty(
  name = "requestThrottle",
  type = "BRequestThrottle",
  defaultValue = "new BRequestThrottle()"
)
public class BHttpTuningPolicy
  extends BTuningPolicy
{

////////////////////////////////////////////////////////////////
// Property "retryOnConnectionFailure"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code retryOnConnectionFailure} property.
   * @see #getRetryOnConnectionFailure
   * @see #setRetryOnConnectionFailure
   */
  @Generated
  public static final Property retryOnConnectionFailure = newProperty(0, false,
                                                                      null);

  @Generated
  public boolean getRetryOnConnectionFailure() { return getBoolean(retryOnConnectionFailure); }

  @Generated
  public void setRetryOnConnectionFailure(boolean v) { setBoolean(retryOnConnectionFailure, v, null); }


////////////////////////////////////////////////////////////////
// Property "connectTimeout"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code connectTimeout} property.
   * @see #getConnectTimeout
   * @see #setConnectTimeout
   */
  @Generated
  public static final Property connectTimeout = newProperty(0, BRelTime.makeSeconds(5),
                                                            BFacets.make(BFacets.make("min", BRelTime.makeSeconds(0)),
                                                              BFacets.make("max", BRelTime.makeSeconds(60))));
  
  /**
   * Get the {@code connectTimeout} property.
   * @see #connectTimeout
   */
  @Generated
  public BRelTime getConnectTimeout() { return (BRelTime)get(connectTimeout); }
  
  /**
   * Set the {@code connectTimeout} property.
   * @see #connectTimeout
   */
  @Generated
  public void setConnectTimeout(BRelTime v) { set(connectTimeout, v, null); }

////////////////////////////////////////////////////////////////
// Property "readTimeout"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code readTimeout} property.
   * @see #getReadTimeout
   * @see #setReadTimeout
   */
  @Generated
  public static final Property readTimeout = newProperty(0, BRelTime.makeSeconds(20),
                                                         BFacets.make(BFacets.make("min", BRelTime.makeSeconds(0)),
                                                           BFacets.make("max", BRelTime.makeSeconds(60))));
  
  /**
   * Get the {@code readTimeout} property.
   * @see #readTimeout
   */
  @Generated
  public BRelTime getReadTimeout() { return (BRelTime)get(readTimeout); }
  
  /**
   * Set the {@code readTimeout} property.
   * @see #readTimeout
   */
  @Generated
  public void setReadTimeout(BRelTime v) { set(readTimeout, v, null); }

////////////////////////////////////////////////////////////////
// Property "followRedirects"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code followRedirects} property.
   * @see #getFollowRedirects
   * @see #setFollowRedirects
   */
  @Generated
  public static final Property followRedirects = newProperty(0, false,
                                                             null);

  @Generated
  public boolean getFollowRedirects() { return getBoolean(followRedirects); }

  @Generated
  public void setFollowRedirects(boolean v) { setBoolean(followRedirects, v, null); }

////////////////////////////////////////////////////////////////
// Property "useCaches"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code useCaches} property.
   * @see #getUseCaches
   * @see #setUseCaches
   */
  @Generated
  public static final Property useCaches = newProperty(0, false,
                                                       null);

  @Generated
  public boolean getUseCaches() { return getBoolean(useCaches); }

  @Generated
  public void setUseCaches(boolean v) { setBoolean(useCaches, v, null); }

////////////////////////////////////////////////////////////////
// Property "requestThrottle"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code requestThrottle} property.
   * @see #getRequestThrottle
   * @see #setRequestThrottle
   */
  @Generated
  public static final Property requestThrottle = newProperty(0, new BRequestThrottle(),
                                                             null);
  
  /**
   * Get the {@code requestThrottle} property.
   * @see #requestThrottle
   */
  @Generated
  public BRequestThrottle getRequestThrottle() { return (BRequestThrottle)get(requestThrottle); }
  
  /**
   * Set the {@code requestThrottle} property.
   * @see #requestThrottle
   */
  @Generated
  public void setRequestThrottle(BRequestThrottle v) { set(requestThrottle, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  @Override
  public Type getType() { return TYPE; }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BHttpTuningPolicy.class);


  /*---------------------------------------------------------------
  Component Methods
  ---------------------------------------------------------------*/

  @Override
  public boolean isNavChild()
  {
    return false;
  }

  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return ParentLegal.is(this, parent, BIHttpCommClient.TYPE, BHttpClientTuningPolicyMap.TYPE);
  }

}
