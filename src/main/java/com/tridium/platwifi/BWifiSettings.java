package com.tridium.platwifi;

import com.tridium.platform.tcpip.dhcpd.BDhcpdHostSettings;
import com.tridium.platwifi.status.BWifiSupplicantStateEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  Contains settings and methods used to configure networking.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "monitorData",
    type = "BWifiMonitorData",
    defaultValue = "new BWifiMonitorData()",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "wifiEnabled",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "staAdapterName",
    type = "String",
    defaultValue = "Unknown",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "supplicantNetworkBlocks",
    type = "BSupplicantNetBlockVector",
    defaultValue = "new BSupplicantNetBlockVector()",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "staWpaSupplicantState",
    type = "BWifiSupplicantStateEnum",
    defaultValue = "BWifiSupplicantStateEnum.unknown",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "staCurrentNetworkSsid",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "staCurrentNetworkAddress",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "staCurrentNetworkIpAddress",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "staSwitchDefaultGateway",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "en0AdapterIp",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "en0AdapterNetmask",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "en1AdapterIp",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "en1AdapterNetmask",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "sapAdapterName",
    type = "String",
    defaultValue = "Unknown",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "sapAdapterIp",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "sapAdapterNetmask",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "countryCode",
    type = "String",
    defaultValue = "US",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "sapSsid",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "ignoreBroadcastSsid",
    type = "int",
    defaultValue = "0",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "sapWpaPsk",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "sapWpaPassphrase",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "sapChannel",
    type = "int",
    defaultValue = "0",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "sapHwMode",
    type = "BHapdHwModeEnum",
    defaultValue = "BHapdHwModeEnum.ieee802_11g",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "sapFreqBand",
    type = "BWifiFreqBandEnum",
    defaultValue = "BWifiFreqBandEnum.band24",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "sapHtCapab",
    type = "BHtCapabilityEnum",
    defaultValue = "BHtCapabilityEnum.ht20",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "sapWpa",
    type = "int",
    defaultValue = "0",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "sapWpaKeyMgmt",
    type = "String",
    defaultValue = "unknown",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "sapWpaPairwise",
    type = "String",
    defaultValue = "unknown",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "sapTimeout",
    type = "int",
    defaultValue = "0",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "netCfgFilepath",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN
  ),
  @NiagaraProperty(
    name = "useWhitelist",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "whitelistFilepath",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY | Flags.TRANSIENT
  ),
  @NiagaraProperty(
    name = "dhcpdHostSettings",
    type = "BDhcpdHostSettings",
    defaultValue = "new BDhcpdHostSettings()",
    flags = Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN
  )

})
public class BWifiSettings
  extends BComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "monitorData"

  /**
   * Slot for the {@code monitorData} property.
   * @see #getMonitorData
   * @see #setMonitorData
   */
  @Generated
  public static final Property monitorData = newProperty(Flags.READONLY | Flags.TRANSIENT, new BWifiMonitorData(), null);

  /**
   * Get the {@code monitorData} property.
   * @see #monitorData
   */
  @Generated
  public BWifiMonitorData getMonitorData() { return (BWifiMonitorData)get(monitorData); }

  /**
   * Set the {@code monitorData} property.
   * @see #monitorData
   */
  @Generated
  public void setMonitorData(BWifiMonitorData v) { set(monitorData, v, null); }

  //endregion Property "monitorData"

  //region Property "wifiEnabled"

  /**
   * Slot for the {@code wifiEnabled} property.
   * @see #getWifiEnabled
   * @see #setWifiEnabled
   */
  @Generated
  public static final Property wifiEnabled = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);

  /**
   * Get the {@code wifiEnabled} property.
   * @see #wifiEnabled
   */
  @Generated
  public boolean getWifiEnabled() { return getBoolean(wifiEnabled); }

  /**
   * Set the {@code wifiEnabled} property.
   * @see #wifiEnabled
   */
  @Generated
  public void setWifiEnabled(boolean v) { setBoolean(wifiEnabled, v, null); }

  //endregion Property "wifiEnabled"

  //region Property "staAdapterName"

  /**
   * Slot for the {@code staAdapterName} property.
   * @see #getStaAdapterName
   * @see #setStaAdapterName
   */
  @Generated
  public static final Property staAdapterName = newProperty(Flags.READONLY | Flags.TRANSIENT, "Unknown", null);

  /**
   * Get the {@code staAdapterName} property.
   * @see #staAdapterName
   */
  @Generated
  public String getStaAdapterName() { return getString(staAdapterName); }

  /**
   * Set the {@code staAdapterName} property.
   * @see #staAdapterName
   */
  @Generated
  public void setStaAdapterName(String v) { setString(staAdapterName, v, null); }

  //endregion Property "staAdapterName"

  //region Property "supplicantNetworkBlocks"

  /**
   * Slot for the {@code supplicantNetworkBlocks} property.
   * @see #getSupplicantNetworkBlocks
   * @see #setSupplicantNetworkBlocks
   */
  @Generated
  public static final Property supplicantNetworkBlocks = newProperty(Flags.READONLY | Flags.TRANSIENT, new BSupplicantNetBlockVector(), null);

  /**
   * Get the {@code supplicantNetworkBlocks} property.
   * @see #supplicantNetworkBlocks
   */
  @Generated
  public BSupplicantNetBlockVector getSupplicantNetworkBlocks() { return (BSupplicantNetBlockVector)get(supplicantNetworkBlocks); }

  /**
   * Set the {@code supplicantNetworkBlocks} property.
   * @see #supplicantNetworkBlocks
   */
  @Generated
  public void setSupplicantNetworkBlocks(BSupplicantNetBlockVector v) { set(supplicantNetworkBlocks, v, null); }

  //endregion Property "supplicantNetworkBlocks"

  //region Property "staWpaSupplicantState"

  /**
   * Slot for the {@code staWpaSupplicantState} property.
   * @see #getStaWpaSupplicantState
   * @see #setStaWpaSupplicantState
   */
  @Generated
  public static final Property staWpaSupplicantState = newProperty(Flags.READONLY | Flags.TRANSIENT, BWifiSupplicantStateEnum.unknown, null);

  /**
   * Get the {@code staWpaSupplicantState} property.
   * @see #staWpaSupplicantState
   */
  @Generated
  public BWifiSupplicantStateEnum getStaWpaSupplicantState() { return (BWifiSupplicantStateEnum)get(staWpaSupplicantState); }

  /**
   * Set the {@code staWpaSupplicantState} property.
   * @see #staWpaSupplicantState
   */
  @Generated
  public void setStaWpaSupplicantState(BWifiSupplicantStateEnum v) { set(staWpaSupplicantState, v, null); }

  //endregion Property "staWpaSupplicantState"

  //region Property "staCurrentNetworkSsid"

  /**
   * Slot for the {@code staCurrentNetworkSsid} property.
   * @see #getStaCurrentNetworkSsid
   * @see #setStaCurrentNetworkSsid
   */
  @Generated
  public static final Property staCurrentNetworkSsid = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  /**
   * Get the {@code staCurrentNetworkSsid} property.
   * @see #staCurrentNetworkSsid
   */
  @Generated
  public String getStaCurrentNetworkSsid() { return getString(staCurrentNetworkSsid); }

  /**
   * Set the {@code staCurrentNetworkSsid} property.
   * @see #staCurrentNetworkSsid
   */
  @Generated
  public void setStaCurrentNetworkSsid(String v) { setString(staCurrentNetworkSsid, v, null); }

  //endregion Property "staCurrentNetworkSsid"

  //region Property "staCurrentNetworkAddress"

  /**
   * Slot for the {@code staCurrentNetworkAddress} property.
   * @see #getStaCurrentNetworkAddress
   * @see #setStaCurrentNetworkAddress
   */
  @Generated
  public static final Property staCurrentNetworkAddress = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  /**
   * Get the {@code staCurrentNetworkAddress} property.
   * @see #staCurrentNetworkAddress
   */
  @Generated
  public String getStaCurrentNetworkAddress() { return getString(staCurrentNetworkAddress); }

  /**
   * Set the {@code staCurrentNetworkAddress} property.
   * @see #staCurrentNetworkAddress
   */
  @Generated
  public void setStaCurrentNetworkAddress(String v) { setString(staCurrentNetworkAddress, v, null); }

  //endregion Property "staCurrentNetworkAddress"

  //region Property "staCurrentNetworkIpAddress"

  /**
   * Slot for the {@code staCurrentNetworkIpAddress} property.
   * @see #getStaCurrentNetworkIpAddress
   * @see #setStaCurrentNetworkIpAddress
   */
  @Generated
  public static final Property staCurrentNetworkIpAddress = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  /**
   * Get the {@code staCurrentNetworkIpAddress} property.
   * @see #staCurrentNetworkIpAddress
   */
  @Generated
  public String getStaCurrentNetworkIpAddress() { return getString(staCurrentNetworkIpAddress); }

  /**
   * Set the {@code staCurrentNetworkIpAddress} property.
   * @see #staCurrentNetworkIpAddress
   */
  @Generated
  public void setStaCurrentNetworkIpAddress(String v) { setString(staCurrentNetworkIpAddress, v, null); }

  //endregion Property "staCurrentNetworkIpAddress"

  //region Property "staSwitchDefaultGateway"

  /**
   * Slot for the {@code staSwitchDefaultGateway} property.
   * @see #getStaSwitchDefaultGateway
   * @see #setStaSwitchDefaultGateway
   */
  @Generated
  public static final Property staSwitchDefaultGateway = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);

  /**
   * Get the {@code staSwitchDefaultGateway} property.
   * @see #staSwitchDefaultGateway
   */
  @Generated
  public boolean getStaSwitchDefaultGateway() { return getBoolean(staSwitchDefaultGateway); }

  /**
   * Set the {@code staSwitchDefaultGateway} property.
   * @see #staSwitchDefaultGateway
   */
  @Generated
  public void setStaSwitchDefaultGateway(boolean v) { setBoolean(staSwitchDefaultGateway, v, null); }

  //endregion Property "staSwitchDefaultGateway"

  //region Property "en0AdapterIp"

  /**
   * Slot for the {@code en0AdapterIp} property.
   * @see #getEn0AdapterIp
   * @see #setEn0AdapterIp
   */
  @Generated
  public static final Property en0AdapterIp = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  /**
   * Get the {@code en0AdapterIp} property.
   * @see #en0AdapterIp
   */
  @Generated
  public String getEn0AdapterIp() { return getString(en0AdapterIp); }

  /**
   * Set the {@code en0AdapterIp} property.
   * @see #en0AdapterIp
   */
  @Generated
  public void setEn0AdapterIp(String v) { setString(en0AdapterIp, v, null); }

  //endregion Property "en0AdapterIp"

  //region Property "en0AdapterNetmask"

  /**
   * Slot for the {@code en0AdapterNetmask} property.
   * @see #getEn0AdapterNetmask
   * @see #setEn0AdapterNetmask
   */
  @Generated
  public static final Property en0AdapterNetmask = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  /**
   * Get the {@code en0AdapterNetmask} property.
   * @see #en0AdapterNetmask
   */
  @Generated
  public String getEn0AdapterNetmask() { return getString(en0AdapterNetmask); }

  /**
   * Set the {@code en0AdapterNetmask} property.
   * @see #en0AdapterNetmask
   */
  @Generated
  public void setEn0AdapterNetmask(String v) { setString(en0AdapterNetmask, v, null); }

  //endregion Property "en0AdapterNetmask"

  //region Property "en1AdapterIp"

  /**
   * Slot for the {@code en1AdapterIp} property.
   * @see #getEn1AdapterIp
   * @see #setEn1AdapterIp
   */
  @Generated
  public static final Property en1AdapterIp = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  /**
   * Get the {@code en1AdapterIp} property.
   * @see #en1AdapterIp
   */
  @Generated
  public String getEn1AdapterIp() { return getString(en1AdapterIp); }

  /**
   * Set the {@code en1AdapterIp} property.
   * @see #en1AdapterIp
   */
  @Generated
  public void setEn1AdapterIp(String v) { setString(en1AdapterIp, v, null); }

  //endregion Property "en1AdapterIp"

  //region Property "en1AdapterNetmask"

  /**
   * Slot for the {@code en1AdapterNetmask} property.
   * @see #getEn1AdapterNetmask
   * @see #setEn1AdapterNetmask
   */
  @Generated
  public static final Property en1AdapterNetmask = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  /**
   * Get the {@code en1AdapterNetmask} property.
   * @see #en1AdapterNetmask
   */
  @Generated
  public String getEn1AdapterNetmask() { return getString(en1AdapterNetmask); }

  /**
   * Set the {@code en1AdapterNetmask} property.
   * @see #en1AdapterNetmask
   */
  @Generated
  public void setEn1AdapterNetmask(String v) { setString(en1AdapterNetmask, v, null); }

  //endregion Property "en1AdapterNetmask"

  //region Property "sapAdapterName"

  /**
   * Slot for the {@code sapAdapterName} property.
   * @see #getSapAdapterName
   * @see #setSapAdapterName
   */
  @Generated
  public static final Property sapAdapterName = newProperty(Flags.READONLY | Flags.TRANSIENT, "Unknown", null);

  /**
   * Get the {@code sapAdapterName} property.
   * @see #sapAdapterName
   */
  @Generated
  public String getSapAdapterName() { return getString(sapAdapterName); }

  /**
   * Set the {@code sapAdapterName} property.
   * @see #sapAdapterName
   */
  @Generated
  public void setSapAdapterName(String v) { setString(sapAdapterName, v, null); }

  //endregion Property "sapAdapterName"

  //region Property "sapAdapterIp"

  /**
   * Slot for the {@code sapAdapterIp} property.
   * @see #getSapAdapterIp
   * @see #setSapAdapterIp
   */
  @Generated
  public static final Property sapAdapterIp = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  /**
   * Get the {@code sapAdapterIp} property.
   * @see #sapAdapterIp
   */
  @Generated
  public String getSapAdapterIp() { return getString(sapAdapterIp); }

  /**
   * Set the {@code sapAdapterIp} property.
   * @see #sapAdapterIp
   */
  @Generated
  public void setSapAdapterIp(String v) { setString(sapAdapterIp, v, null); }

  //endregion Property "sapAdapterIp"

  //region Property "sapAdapterNetmask"

  /**
   * Slot for the {@code sapAdapterNetmask} property.
   * @see #getSapAdapterNetmask
   * @see #setSapAdapterNetmask
   */
  @Generated
  public static final Property sapAdapterNetmask = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  /**
   * Get the {@code sapAdapterNetmask} property.
   * @see #sapAdapterNetmask
   */
  @Generated
  public String getSapAdapterNetmask() { return getString(sapAdapterNetmask); }

  /**
   * Set the {@code sapAdapterNetmask} property.
   * @see #sapAdapterNetmask
   */
  @Generated
  public void setSapAdapterNetmask(String v) { setString(sapAdapterNetmask, v, null); }

  //endregion Property "sapAdapterNetmask"

  //region Property "countryCode"

  /**
   * Slot for the {@code countryCode} property.
   * @see #getCountryCode
   * @see #setCountryCode
   */
  @Generated
  public static final Property countryCode = newProperty(Flags.READONLY | Flags.TRANSIENT, "US", null);

  /**
   * Get the {@code countryCode} property.
   * @see #countryCode
   */
  @Generated
  public String getCountryCode() { return getString(countryCode); }

  /**
   * Set the {@code countryCode} property.
   * @see #countryCode
   */
  @Generated
  public void setCountryCode(String v) { setString(countryCode, v, null); }

  //endregion Property "countryCode"

  //region Property "sapSsid"

  /**
   * Slot for the {@code sapSsid} property.
   * @see #getSapSsid
   * @see #setSapSsid
   */
  @Generated
  public static final Property sapSsid = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  /**
   * Get the {@code sapSsid} property.
   * @see #sapSsid
   */
  @Generated
  public String getSapSsid() { return getString(sapSsid); }

  /**
   * Set the {@code sapSsid} property.
   * @see #sapSsid
   */
  @Generated
  public void setSapSsid(String v) { setString(sapSsid, v, null); }

  //endregion Property "sapSsid"

  //region Property "ignoreBroadcastSsid"

  /**
   * Slot for the {@code ignoreBroadcastSsid} property.
   * @see #getIgnoreBroadcastSsid
   * @see #setIgnoreBroadcastSsid
   */
  @Generated
  public static final Property ignoreBroadcastSsid = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);

  /**
   * Get the {@code ignoreBroadcastSsid} property.
   * @see #ignoreBroadcastSsid
   */
  @Generated
  public int getIgnoreBroadcastSsid() { return getInt(ignoreBroadcastSsid); }

  /**
   * Set the {@code ignoreBroadcastSsid} property.
   * @see #ignoreBroadcastSsid
   */
  @Generated
  public void setIgnoreBroadcastSsid(int v) { setInt(ignoreBroadcastSsid, v, null); }

  //endregion Property "ignoreBroadcastSsid"

  //region Property "sapWpaPsk"

  /**
   * Slot for the {@code sapWpaPsk} property.
   * @see #getSapWpaPsk
   * @see #setSapWpaPsk
   */
  @Generated
  public static final Property sapWpaPsk = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  /**
   * Get the {@code sapWpaPsk} property.
   * @see #sapWpaPsk
   */
  @Generated
  public String getSapWpaPsk() { return getString(sapWpaPsk); }

  /**
   * Set the {@code sapWpaPsk} property.
   * @see #sapWpaPsk
   */
  @Generated
  public void setSapWpaPsk(String v) { setString(sapWpaPsk, v, null); }

  //endregion Property "sapWpaPsk"

  //region Property "sapWpaPassphrase"

  /**
   * Slot for the {@code sapWpaPassphrase} property.
   * @see #getSapWpaPassphrase
   * @see #setSapWpaPassphrase
   */
  @Generated
  public static final Property sapWpaPassphrase = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  /**
   * Get the {@code sapWpaPassphrase} property.
   * @see #sapWpaPassphrase
   */
  @Generated
  public String getSapWpaPassphrase() { return getString(sapWpaPassphrase); }

  /**
   * Set the {@code sapWpaPassphrase} property.
   * @see #sapWpaPassphrase
   */
  @Generated
  public void setSapWpaPassphrase(String v) { setString(sapWpaPassphrase, v, null); }

  //endregion Property "sapWpaPassphrase"

  //region Property "sapChannel"

  /**
   * Slot for the {@code sapChannel} property.
   * @see #getSapChannel
   * @see #setSapChannel
   */
  @Generated
  public static final Property sapChannel = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);

  /**
   * Get the {@code sapChannel} property.
   * @see #sapChannel
   */
  @Generated
  public int getSapChannel() { return getInt(sapChannel); }

  /**
   * Set the {@code sapChannel} property.
   * @see #sapChannel
   */
  @Generated
  public void setSapChannel(int v) { setInt(sapChannel, v, null); }

  //endregion Property "sapChannel"

  //region Property "sapHwMode"

  /**
   * Slot for the {@code sapHwMode} property.
   * @see #getSapHwMode
   * @see #setSapHwMode
   */
  @Generated
  public static final Property sapHwMode = newProperty(Flags.READONLY | Flags.TRANSIENT, BHapdHwModeEnum.ieee802_11g, null);

  /**
   * Get the {@code sapHwMode} property.
   * @see #sapHwMode
   */
  @Generated
  public BHapdHwModeEnum getSapHwMode() { return (BHapdHwModeEnum)get(sapHwMode); }

  /**
   * Set the {@code sapHwMode} property.
   * @see #sapHwMode
   */
  @Generated
  public void setSapHwMode(BHapdHwModeEnum v) { set(sapHwMode, v, null); }

  //endregion Property "sapHwMode"

  //region Property "sapFreqBand"

  /**
   * Slot for the {@code sapFreqBand} property.
   * @see #getSapFreqBand
   * @see #setSapFreqBand
   */
  @Generated
  public static final Property sapFreqBand = newProperty(Flags.READONLY | Flags.TRANSIENT, BWifiFreqBandEnum.band24, null);

  /**
   * Get the {@code sapFreqBand} property.
   * @see #sapFreqBand
   */
  @Generated
  public BWifiFreqBandEnum getSapFreqBand() { return (BWifiFreqBandEnum)get(sapFreqBand); }

  /**
   * Set the {@code sapFreqBand} property.
   * @see #sapFreqBand
   */
  @Generated
  public void setSapFreqBand(BWifiFreqBandEnum v) { set(sapFreqBand, v, null); }

  //endregion Property "sapFreqBand"

  //region Property "sapHtCapab"

  /**
   * Slot for the {@code sapHtCapab} property.
   * @see #getSapHtCapab
   * @see #setSapHtCapab
   */
  @Generated
  public static final Property sapHtCapab = newProperty(Flags.READONLY | Flags.TRANSIENT, BHtCapabilityEnum.ht20, null);

  /**
   * Get the {@code sapHtCapab} property.
   * @see #sapHtCapab
   */
  @Generated
  public BHtCapabilityEnum getSapHtCapab() { return (BHtCapabilityEnum)get(sapHtCapab); }

  /**
   * Set the {@code sapHtCapab} property.
   * @see #sapHtCapab
   */
  @Generated
  public void setSapHtCapab(BHtCapabilityEnum v) { set(sapHtCapab, v, null); }

  //endregion Property "sapHtCapab"

  //region Property "sapWpa"

  /**
   * Slot for the {@code sapWpa} property.
   * @see #getSapWpa
   * @see #setSapWpa
   */
  @Generated
  public static final Property sapWpa = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);

  /**
   * Get the {@code sapWpa} property.
   * @see #sapWpa
   */
  @Generated
  public int getSapWpa() { return getInt(sapWpa); }

  /**
   * Set the {@code sapWpa} property.
   * @see #sapWpa
   */
  @Generated
  public void setSapWpa(int v) { setInt(sapWpa, v, null); }

  //endregion Property "sapWpa"

  //region Property "sapWpaKeyMgmt"

  /**
   * Slot for the {@code sapWpaKeyMgmt} property.
   * @see #getSapWpaKeyMgmt
   * @see #setSapWpaKeyMgmt
   */
  @Generated
  public static final Property sapWpaKeyMgmt = newProperty(Flags.READONLY | Flags.TRANSIENT, "unknown", null);

  /**
   * Get the {@code sapWpaKeyMgmt} property.
   * @see #sapWpaKeyMgmt
   */
  @Generated
  public String getSapWpaKeyMgmt() { return getString(sapWpaKeyMgmt); }

  /**
   * Set the {@code sapWpaKeyMgmt} property.
   * @see #sapWpaKeyMgmt
   */
  @Generated
  public void setSapWpaKeyMgmt(String v) { setString(sapWpaKeyMgmt, v, null); }

  //endregion Property "sapWpaKeyMgmt"

  //region Property "sapWpaPairwise"

  /**
   * Slot for the {@code sapWpaPairwise} property.
   * @see #getSapWpaPairwise
   * @see #setSapWpaPairwise
   */
  @Generated
  public static final Property sapWpaPairwise = newProperty(Flags.READONLY | Flags.TRANSIENT, "unknown", null);

  /**
   * Get the {@code sapWpaPairwise} property.
   * @see #sapWpaPairwise
   */
  @Generated
  public String getSapWpaPairwise() { return getString(sapWpaPairwise); }

  /**
   * Set the {@code sapWpaPairwise} property.
   * @see #sapWpaPairwise
   */
  @Generated
  public void setSapWpaPairwise(String v) { setString(sapWpaPairwise, v, null); }

  //endregion Property "sapWpaPairwise"

  //region Property "sapTimeout"

  /**
   * Slot for the {@code sapTimeout} property.
   * @see #getSapTimeout
   * @see #setSapTimeout
   */
  @Generated
  public static final Property sapTimeout = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);

  /**
   * Get the {@code sapTimeout} property.
   * @see #sapTimeout
   */
  @Generated
  public int getSapTimeout() { return getInt(sapTimeout); }

  /**
   * Set the {@code sapTimeout} property.
   * @see #sapTimeout
   */
  @Generated
  public void setSapTimeout(int v) { setInt(sapTimeout, v, null); }

  //endregion Property "sapTimeout"

  //region Property "netCfgFilepath"

  /**
   * Slot for the {@code netCfgFilepath} property.
   * @see #getNetCfgFilepath
   * @see #setNetCfgFilepath
   */
  @Generated
  public static final Property netCfgFilepath = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN, "", null);

  /**
   * Get the {@code netCfgFilepath} property.
   * @see #netCfgFilepath
   */
  @Generated
  public String getNetCfgFilepath() { return getString(netCfgFilepath); }

  /**
   * Set the {@code netCfgFilepath} property.
   * @see #netCfgFilepath
   */
  @Generated
  public void setNetCfgFilepath(String v) { setString(netCfgFilepath, v, null); }

  //endregion Property "netCfgFilepath"

  //region Property "useWhitelist"

  /**
   * Slot for the {@code useWhitelist} property.
   * @see #getUseWhitelist
   * @see #setUseWhitelist
   */
  @Generated
  public static final Property useWhitelist = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);

  /**
   * Get the {@code useWhitelist} property.
   * @see #useWhitelist
   */
  @Generated
  public boolean getUseWhitelist() { return getBoolean(useWhitelist); }

  /**
   * Set the {@code useWhitelist} property.
   * @see #useWhitelist
   */
  @Generated
  public void setUseWhitelist(boolean v) { setBoolean(useWhitelist, v, null); }

  //endregion Property "useWhitelist"

  //region Property "whitelistFilepath"

  /**
   * Slot for the {@code whitelistFilepath} property.
   * @see #getWhitelistFilepath
   * @see #setWhitelistFilepath
   */
  @Generated
  public static final Property whitelistFilepath = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  /**
   * Get the {@code whitelistFilepath} property.
   * @see #whitelistFilepath
   */
  @Generated
  public String getWhitelistFilepath() { return getString(whitelistFilepath); }

  /**
   * Set the {@code whitelistFilepath} property.
   * @see #whitelistFilepath
   */
  @Generated
  public void setWhitelistFilepath(String v) { setString(whitelistFilepath, v, null); }

  //endregion Property "whitelistFilepath"

  //region Property "dhcpdHostSettings"

  /**
   * Slot for the {@code dhcpdHostSettings} property.
   * @see #getDhcpdHostSettings
   * @see #setDhcpdHostSettings
   */
  @Generated
  public static final Property dhcpdHostSettings = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN, new BDhcpdHostSettings(), null);

  /**
   * Get the {@code dhcpdHostSettings} property.
   * @see #dhcpdHostSettings
   */
  @Generated
  public BDhcpdHostSettings getDhcpdHostSettings() { return (BDhcpdHostSettings)get(dhcpdHostSettings); }

  /**
   * Set the {@code dhcpdHostSettings} property.
   * @see #dhcpdHostSettings
   */
  @Generated
  public void setDhcpdHostSettings(BDhcpdHostSettings v) { set(dhcpdHostSettings, v, null); }

  //endregion Property "dhcpdHostSettings"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiSettings.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////

  public String getRadioConfigString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("channel=").append(getSapChannel());

    return sb.toString();
  }

  public String adapterSettingsDebug()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("en0 ip     :").append(getEn0AdapterIp()).append("\n");
    sb.append("en0 netmask:").append(getEn0AdapterNetmask()).append("\n");
    sb.append("en1 ip     :").append(getEn1AdapterIp()).append("\n");
    sb.append("en1 netmask:").append(getEn1AdapterNetmask()).append("\n");
    sb.append(getSapAdapterName()).append(" ip     :").append(getSapAdapterIp()).append("\n");
    sb.append(getSapAdapterName()).append(" netmask:").append(getSapAdapterNetmask()).append("\n");
    return sb.toString();
  }

}
