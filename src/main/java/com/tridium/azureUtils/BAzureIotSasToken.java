package com.tridium.azureUtils;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Simple component that contains data for a newly generated Azure Shared Access Signature (SAS) token.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "tokenStored",
    type = "boolean",
    defaultValue = "false",
    flags = 65
  ),
  @NiagaraProperty(
    name = "lastGeneratedTime",
    type = "BAbsTime",
    defaultValue = "BAbsTime.DEFAULT",
    flags = 65
  ),
  @NiagaraProperty(
    name = "nextExpiryTime",
    type = "BAbsTime",
    defaultValue = "BAbsTime.DEFAULT",
    flags = 65
  )
})
public class BAzureIotSasToken
  extends BComponent
  implements Storable
{
  /*+ ------------------------------------------------------------
      BEGIN BComponent.auto.generated.including.source.class.declarations
      @generated - Do not modify; Changes will be overwritten
      ---------------------------------------------------------- +*/

  /**
   * Slot for the {@code tokenStored} property.
   * @see #getTokenStored
   * @see #setTokenStored
   */
  @Generated
  public static final Property tokenStored = newProperty(65, false, null);

  /**
   * Get the {@code tokenStored} property.
   * @see #tokenStored
   */
  @Generated
  public boolean getTokenStored() { return getBoolean(tokenStored); }

  /**
   * Set the {@code tokenStored} property.
   * @see #tokenStored
   */
  @Generated
  public void setTokenStored(boolean v) { setBoolean(tokenStored, v, null); }

  //-------------------------------------------------------------------------

  /**
   * Slot for the {@code lastGeneratedTime} property.
   * @see #getLastGeneratedTime
   * @see #setLastGeneratedTime
   */
  @Generated
  public static final Property lastGeneratedTime = newProperty(65, BAbsTime.DEFAULT, null);

  /**
   * Get the {@code lastGeneratedTime} property.
   * @see #lastGeneratedTime
   */
  @Generated
  public BAbsTime getLastGeneratedTime() { return (BAbsTime)get(lastGeneratedTime); }

  /**
   * Set the {@code lastGeneratedTime} property.
   * @see #lastGeneratedTime
   */
  @Generated
  public void setLastGeneratedTime(BAbsTime v) { set(lastGeneratedTime, v, null); }

  //-------------------------------------------------------------------------

  /**
   * Slot for the {@code nextExpiryTime} property.
   * @see #getNextExpiryTime
   * @see #setNextExpiryTime
   */
  @Generated
  public static final Property nextExpiryTime = newProperty(65, BAbsTime.DEFAULT, null);

  /**
   * Get the {@code nextExpiryTime} property.
   * @see #nextExpiryTime
   */
  @Generated
  public BAbsTime getNextExpiryTime() { return (BAbsTime)get(nextExpiryTime); }

  /**
   * Set the {@code nextExpiryTime} property.
   * @see #nextExpiryTime
   */
  @Generated
  public void setNextExpiryTime(BAbsTime v) { set(nextExpiryTime, v, null); }

  //-------------------------------------------------------------------------

  @Generated
  @Override
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BAzureIotSasToken.class);

  /*+ ------------------------------------------------------------
      END BComponent.auto.generated.including.source.class.declarations
      @generated - Do not modify; Changes will be overwritten
      ---------------------------------------------------------- +*/

  public static BAzureIotSasToken make(String token, BAbsTime generatedTime, BAbsTime expiryTime) throws AzureSasException
  {
    BAzureIotSasToken tokenObj = new BAzureIotSasToken();
    tokenObj.setLastGeneratedTime(generatedTime);
    tokenObj.setNextExpiryTime(expiryTime);
    tokenObj.tokenValue = token;
    return tokenObj;
  }

  @Override
  public String getStoreValue()
  { return tokenValue; }

  @Override
  public String getStoreEntryType()
  { return KEYRING_ENTRY_TYPE; }

  @Override
  public void load(String storedValue)
  { this.tokenValue = storedValue; }

  @Override
  public void store(String storeKey) throws AzureSasException
  {
    Storable.super.store(storeKey);
    setTokenStored(true);
  }

  public String getTokenValue(String storeKey) throws Exception
  {
    AzureIotSasTokenUtils.loadFromKeyRing(storeKey, this);
    return tokenValue;
  }

  @Override
  public BIcon getIcon()
  { return icon; }

  private String tokenValue;

  public static final String KEYRING_ENTRY_TYPE = "AzureSasToken";
  private static final BIcon icon = BIcon.std("keys.png");
}
