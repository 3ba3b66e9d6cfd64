package com.tridium.azureUtils;

import java.util.HashMap;
import java.util.Map;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "azureHost",
    type = "String",
    defaultValue = "BString.DEFAULT",
    flags = 65
  ),
  @NiagaraProperty(
    name = "azureDeviceId",
    type = "String",
    defaultValue = "BString.DEFAULT",
    flags = 65
  ),
  @NiagaraProperty(
    name = "apiVersion",
    type = "String",
    defaultValue = "BString.make(\"2018-06-30\")"
  ),
  @NiagaraProperty(
    name = "sharedAccessKeyStored",
    type = "boolean",
    defaultValue = "false",
    flags = 65
  ),
  @NiagaraProperty(
    name = "userName",
    type = "String",
    defaultValue = "BString.DEFAULT",
    flags = 65
  ),
  @NiagaraProperty(
    name = "nextTokenExpiryPeriod",
    type = "BRelTime",
    defaultValue = "BRelTime.makeDays(1)",
    facets = {
      @Facet(name = "BFacets.UNITS", value = "UnitDatabase.getUnit(\"day\")"),
      @Facet(name = "BFacets.MIN", value = "BRelTime.makeMinutes(10)"),
      @Facet(name = "BFacets.MAX", value = "BRelTime.makeDays(365)")
    }
  )
})
public class BAzureSasTokenParameters
  extends BComponent
  implements Storable
{
  /*+ ------------------------------------------------------------
      BEGIN BComponent.auto.generated.including.source.class.declarations
      @generated - Do not modify; Changes will be overwritten
      ---------------------------------------------------------- +*/

  /**
   * Slot for the {@code azureHost} property.
   * @see #getAzureHost
   * @see #setAzureHost
   */
  @Generated
  public static final Property azureHost = newProperty(65, BString.DEFAULT, null);

  /**
   * Get the {@code azureHost} property.
   * @see #azureHost
   */
  @Generated
  public String getAzureHost() { return getString(azureHost); }

  /**
   * Set the {@code azureHost} property.
   * @see #azureHost
   */
  @Generated
  public void setAzureHost(String v) { setString(azureHost, v, null); }

  //-------------------------------------------------------------------------

  /**
   * Slot for the {@code azureDeviceId} property.
   * @see #getAzureDeviceId
   * @see #setAzureDeviceId
   */
  @Generated
  public static final Property azureDeviceId = newProperty(65, BString.DEFAULT, null);

  /**
   * Get the {@code azureDeviceId} property.
   * @see #azureDeviceId
   */
  @Generated
  public String getAzureDeviceId() { return getString(azureDeviceId); }

  /**
   * Set the {@code azureDeviceId} property.
   * @see #azureDeviceId
   */
  @Generated
  public void setAzureDeviceId(String v) { setString(azureDeviceId, v, null); }

  //-------------------------------------------------------------------------

  /**
   * Slot for the {@code apiVersion} property.
   * @see #getApiVersion
   * @see #setApiVersion
   */
  @Generated
  public static final Property apiVersion = newProperty(0, BString.make("2018-06-30"), null);

  /**
   * Get the {@code apiVersion} property.
   * @see #apiVersion
   */
  @Generated
  public String getApiVersion() { return getString(apiVersion); }

  /**
   * Set the {@code apiVersion} property.
   * @see #apiVersion
   */
  @Generated
  public void setApiVersion(String v) { setString(apiVersion, v, null); }

  //-------------------------------------------------------------------------

  /**
   * Slot for the {@code sharedAccessKeyStored} property.
   * @see #getSharedAccessKeyStored
   * @see #setSharedAccessKeyStored
   */
  @Generated
  public static final Property sharedAccessKeyStored = newProperty(65, false, null);

  /**
   * Get the {@code sharedAccessKeyStored} property.
   * @see #sharedAccessKeyStored
   */
  @Generated
  public boolean getSharedAccessKeyStored() { return getBoolean(sharedAccessKeyStored); }

  /**
   * Set the {@code sharedAccessKeyStored} property.
   * @see #sharedAccessKeyStored
   */
  @Generated
  public void setSharedAccessKeyStored(boolean v) { setBoolean(sharedAccessKeyStored, v, null); }

  //-------------------------------------------------------------------------

  /**
   * Slot for the {@code userName} property.
   * @see #getUserName
   * @see #setUserName
   */
  @Generated
  public static final Property userName = newProperty(65, BString.DEFAULT, null);

  /**
   * Get the {@code userName} property.
   * @see #userName
   */
  @Generated
  public String getUserName() { return getString(userName); }

  /**
   * Set the {@code userName} property.
   * @see #userName
   */
  @Generated
  public void setUserName(String v) { setString(userName, v, null); }

  //-------------------------------------------------------------------------

  /**
   * Slot for the {@code nextTokenExpiryPeriod} property.
   * @see #getNextTokenExpiryPeriod
   * @see #setNextTokenExpiryPeriod
   */
  @Generated
  public static final Property nextTokenExpiryPeriod = newProperty(0, BRelTime.makeDays(1),
     BFacets.make(BFacets.make(BFacets.make(
     "units", UnitDatabase.getUnit("day")),
     BFacets.make("min", BRelTime.makeMinutes(10))),
     BFacets.make("max", BRelTime.makeDays(365))));

  /**
   * Get the {@code nextTokenExpiryPeriod} property.
   * @see #nextTokenExpiryPeriod
   */
  @Generated
  public BRelTime getNextTokenExpiryPeriod() { return (BRelTime)get(nextTokenExpiryPeriod); }

  /**
   * Set the {@code nextTokenExpiryPeriod} property.
   * @see #nextTokenExpiryPeriod
   */
  @Generated
  public void setNextTokenExpiryPeriod(BRelTime v) { set(nextTokenExpiryPeriod, v, null); }

  //-------------------------------------------------------------------------

  @Generated
  @Override
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BAzureSasTokenParameters.class);

  /*+ ------------------------------------------------------------
      END BComponent.auto.generated.including.source.class.declarations
      @generated - Do not modify; Changes will be overwritten
      ---------------------------------------------------------- +*/

  public static BAzureSasTokenParameters make(String azureHost, String deviceId, String sharedAccessKey, String username)
  {
    BAzureSasTokenParameters params = new BAzureSasTokenParameters();
    params.setAzureHost(azureHost);
    params.setAzureDeviceId(deviceId);
    params.setUserName(username);
    params.sharedAccessKey = sharedAccessKey;
    return params;
  }

  public void setSharedAccessKey(String sharedAccessKey)
  { this.sharedAccessKey = sharedAccessKey; }

  @Override
  public String getStoreValue()
  { return sharedAccessKey; }

  @Override
  public String getStoreEntryType()
  { return KEYRING_ENTRY_TYPE; }

  @Override
  public void load(String storedValue)
  { this.sharedAccessKey = storedValue; }

  @Override
  public void store(String storeKey) throws AzureSasException
  {
    Storable.super.store(storeKey);
    setSharedAccessKeyStored(true);
  }

  public void validate(String storeKey)
  {
    if (!isRunning())
    { throw new IllegalStateException("Can only generate a token in a running station"); }

    // required string and password properties must hold a value
    VALIDATION_PROPERTIES.forEach((prop, lexKey) -> {
      if ((prop.getType().equals(BString.TYPE) && ((BString)get(prop).as(BString.class)).getString().isEmpty()) ||
          (prop.getType().equals(BPassword.TYPE) && ((BPassword)get(prop).as(BPassword.class)).isDefault()))
      { throw new IllegalStateException(LEX.getText(lexKey)); }
    });

    if ((getNextTokenExpiryPeriod().getMillis() < 1) || (getNextTokenExpiryPeriod().getMillis() > MAX_EXPIRY))
    { throw new IllegalStateException(LEX.getText("azure.sas.expiryRange")); }

    try
    { AzureIotSasTokenUtils.loadFromKeyRing(storeKey, this); }
    catch (Exception e)
    { throw new IllegalStateException(e); }
  }

  @Override
  public BIcon getIcon()
  { return icon; }

  private static final long MAX_EXPIRY = BRelTime.makeDays(365).getMillis();

  public static final String KEYRING_ENTRY_TYPE = "AzureSharedAccessKey";

  private static final Lexicon LEX = Lexicon.make(BAzureSasTokenParameters.class);
  private static final Map<Property, String> VALIDATION_PROPERTIES = new HashMap<>();
  static
  {
    VALIDATION_PROPERTIES.put(azureHost, "azure.sas.missingHost");
    VALIDATION_PROPERTIES.put(azureDeviceId, "azure.sas.missingDevName");
  }

  private static final BIcon icon = BIcon.make(BIcon.std("keys.png"), BIcon.std("badges/gear.png"));

  private String sharedAccessKey;
}
