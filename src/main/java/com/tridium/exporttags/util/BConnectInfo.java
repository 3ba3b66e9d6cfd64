package com.tridium.exporttags.util;

import javax.baja.naming.BHost;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BClientCredentials;
import javax.baja.security.BIDeferOwnership;
import javax.baja.security.BIUserCredentials;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties(
{
  @NiagaraProperty(
          name = "stationName",
          type = "String",
          defaultValue = ""
          ),
  @NiagaraProperty(
          name = "hostOrd",
          type = "BOrd",
          defaultValue = "BOrd.NULL"
          ),
  @NiagaraProperty(
          name = "port",
          type = "int",
          defaultValue = "1911"
          ),
  @NiagaraProperty(
          name = "useFoxs",
          type = "boolean",
          defaultValue = "false"
          ),
  @NiagaraProperty(
                  name = "credentialStore",
                  type = "BClientCredentials",
                  defaultValue = "new BClientCredentials()"
          )
})
public final class BConnectInfo
  extends BComponent
  implements BIDeferOwnership
{
   
/*
 <property name="stationName" type="String" default=""/>
  <property name="hostOrd" type="BOrd" default="BOrd.NULL"/>
  <property name="port" type="int" default="1911"/>
  <property name="useFoxs" type="boolean" default="false"/>
  <property name="credentialStore" type="BClientCredentials" default="new BClientCredentials()"/>

*/

////////////////////////////////////////////////////////////////
// Property "stationName"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code stationName} property.
   * @see #getStationName
   * @see #setStationName
   */
  @Generated
  public static final Property stationName = newProperty(0, "", null);

  /**
   * Get the {@code stationName} property.
   * @see #stationName
   */
  @Generated
  public String getStationName() { return getString(stationName); }

  /**
   * Set the {@code stationName} property.
   * @see #stationName
   */
  @Generated
  public void setStationName(String v) { setString(stationName, v, null); }

////////////////////////////////////////////////////////////////
// Property "hostOrd"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code hostOrd} property.
   * @see #getHostOrd
   * @see #setHostOrd
   */
  @Generated
  public static final Property hostOrd = newProperty(0, BOrd.NULL, null);

  /**
   * Get the {@code hostOrd} property.
   * @see #hostOrd
   */
  @Generated
  public BOrd getHostOrd() { return (BOrd)get(hostOrd); }

  /**
   * Set the {@code hostOrd} property.
   * @see #hostOrd
   */
  @Generated
  public void setHostOrd(BOrd v) { set(hostOrd, v, null); }

////////////////////////////////////////////////////////////////
// Property "port"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code port} property.
   * @see #getPort
   * @see #setPort
   */
  @Generated
  public static final Property port = newProperty(0, 1911, null);

  /**
   * Get the {@code port} property.
   * @see #port
   */
  @Generated
  public int getPort() { return getInt(port); }

  /**
   * Set the {@code port} property.
   * @see #port
   */
  @Generated
  public void setPort(int v) { setInt(port, v, null); }

////////////////////////////////////////////////////////////////
// Property "useFoxs"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code useFoxs} property.
   * @see #getUseFoxs
   * @see #setUseFoxs
   */
  @Generated
  public static final Property useFoxs = newProperty(0, false, null);

  /**
   * Get the {@code useFoxs} property.
   * @see #useFoxs
   */
  @Generated
  public boolean getUseFoxs() { return getBoolean(useFoxs); }

  /**
   * Set the {@code useFoxs} property.
   * @see #useFoxs
   */
  @Generated
  public void setUseFoxs(boolean v) { setBoolean(useFoxs, v, null); }

////////////////////////////////////////////////////////////////
// Property "credentialStore"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code credentialStore} property.
   * @see #getCredentialStore
   * @see #setCredentialStore
   */
  @Generated
  public static final Property credentialStore = newProperty(0, new BClientCredentials(), null);

  /**
   * Get the {@code credentialStore} property.
   * @see #credentialStore
   */
  @Generated
  public BClientCredentials getCredentialStore() { return (BClientCredentials)get(credentialStore); }

  /**
   * Set the {@code credentialStore} property.
   * @see #credentialStore
   */
  @Generated
  public void setCredentialStore(BClientCredentials v) { set(credentialStore, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BConnectInfo.class);
 
  ////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////
  
  public BHost getHostFromOrd()
  {
    return (BHost)getHostOrd().get();
  }
  
  public void setCredentials(BIUserCredentials userCreds)
  {
    getCredentialStore().setCredentials(userCreds);
  }

  public BIUserCredentials getCredentials()
  {
    return getCredentialStore().getCredentials();
  }
}
