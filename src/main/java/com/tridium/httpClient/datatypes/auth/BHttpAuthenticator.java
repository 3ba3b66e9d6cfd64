package com.tridium.httpClient.datatypes.auth;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.util.ParentLegal;
import com.tridium.ndriver.util.SfUtil;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * Class that manages the state and config information for a HTTP Authenticator.
 */
@NiagaraType
@NiagaraProperties(
  {
    @NiagaraProperty(
      name = "authType",
      type = "BTypeSpec",
      defaultValue = "BTypeSpec.make(\"httpClient:NoHttpAuth\")",
      facets = {
        @Facet(
          name = "BFacets.TARGET_TYPE",
          value = "BString.make(\"httpClient:AbstractHttpAuth\")"
        ),
        @Facet(
          value = "SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)"
        )
      }
    ),
    @NiagaraProperty(
      name = "config",
      type = "BAbstractHttpAuth",
      defaultValue = "new BNoHttpAuth()"
    )
  }
)
public class BHttpAuthenticator
  extends BComponent
{
  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  //////////////////////////////////////////////////////////////////
  // Property "authType"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code authType} property.
   * @see #getAuthType
   * @see #setAuthType
   */
  @Generated
  public static final Property authType = newProperty(0, BTypeSpec.make("httpClient:NoHttpAuth"), 
    BFacets.make(
      BFacets.make(BFacets.TARGET_TYPE, BString.make("httpClient:AbstractHttpAuth")),
      SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)
    )
  );
  
  /**
   * Get the {@code authType} property.
   * @see #authType
   */
  @Generated
  public BTypeSpec getAuthType() { return (BTypeSpec)get(authType); }
  
  /**
   * Set the {@code authType} property.
   * @see #authType
   */
  @Generated
  public void setAuthType(BTypeSpec v) { set(authType, v, null); }

  //////////////////////////////////////////////////////////////////
  // Property "config"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code config} property.
   * @see #getConfig
   * @see #setConfig
   */
  @Generated
  public static final Property config = newProperty(0, new BNoHttpAuth(), null);
  
  /**
   * Get the {@code config} property.
   * @see #config
   */
  @Generated
  public BAbstractHttpAuth getConfig() { return (BAbstractHttpAuth)get(config); }
  
  /**
   * Set the {@code config} property.
   * @see #config
   */
  @Generated
  public void setConfig(BAbstractHttpAuth v) { set(config, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BHttpAuthenticator.class);
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////////////////////////////////////
  //  Lifecycle
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Make sure our current authenticator implementation is in agreement with the authType itself.
   */
  @Override
  public void started() throws Exception
  {
    if (isRunning())
    {
      checkAuthenticator();
    }
  }

  /**
   * Make sure our current authenticator implementation is in agreement with the authType itself.
   */
  @Override
  public void changed(Property property, Context context)
  {
    if (!isRunning()) { return; }
    // we only care about our config or if authType has changed.
    if (property.equals(authType) || property.equals(config))
    {
      checkAuthenticator();
    }
  }

  /**
   * Called when necessary to check that our implementation of the authenticator is still valid.
   * If no/mismatched implementation is found, a new instance of the ResolvedAuthType is created
   * and set as the new config implementation.
   */
  public void checkAuthenticator()
  {
    if (!getAuthType().getResolvedType().equals(getConfig().getType()))
    {
      setConfig((BAbstractHttpAuth)getAuthType().getInstance());
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // BComponent overrides
  ////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return ParentLegal.is(this, parent, BIHttpCommClient.TYPE);
  }

  @Override
  public BIcon getIcon()
  {
    return BIcon.std("keys.png");
  }
}
