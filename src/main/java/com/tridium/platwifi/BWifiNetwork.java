package com.tridium.platwifi;

import com.tridium.platwifi.security.BWifiSecurityPolicy;
import com.tridium.platwifi.security.BWifiWPAPSKSettings;
import com.tridium.platwifi.status.BWifiNetworkStateEnum;

import java.util.StringTokenizer;

import javax.baja.data.BIDataValue;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Describes a wireless network parsed from a scan results line.
 */
@NiagaraType
@NiagaraProperties({
@NiagaraProperty(name = "bssid", type = "String", defaultValue = "00:00:00:00:00:00", flags = 1),
@NiagaraProperty(name = "ssid", type = "String", defaultValue = "New_Wireless_Network", flags = 1),
@NiagaraProperty(name = "ssidBroadcasted", type = "boolean", defaultValue = "true", flags = 1),
@NiagaraProperty(name = "priority", type = "int", defaultValue = "1", flags = 1, facets = @Facet("BFacets.make(new String[] {BFacets.MIN,BFacets.MAX,BFacets.FIELD_WIDTH},new BIDataValue[] {BInteger.make(1),BInteger.make(10),BInteger.make(3)})")),
@NiagaraProperty(name = "scanResultFlags", type = "String", defaultValue = "", flags = 3),
@NiagaraProperty(name = "mode", type = "BWifiNetworkMode", defaultValue = "BWifiNetworkMode.managed", flags = 1),
@NiagaraProperty(name = "frequency", type = "int", defaultValue = "0", flags = 3),
@NiagaraProperty(name = "channel", type = "int", defaultValue = "0", flags = 3, facets = @Facet("BFacets.make(new String[] {BFacets.MIN,BFacets.MAX,BFacets.FIELD_WIDTH},new BIDataValue[] {BInteger.make(1),BInteger.make(11),BInteger.make(3)})")),
@NiagaraProperty(name = "protocols", type = "String", defaultValue = "WPA RSN", flags = 1),
@NiagaraProperty(name = "securityPolicies", type = "BWifiSecurityPolicy", defaultValue = "BWifiSecurityPolicy.DEFAULT", flags = 1),
@NiagaraProperty(name = "securitySettings", type = "BWifiWPAPSKSettings", defaultValue = "new BWifiWPAPSKSettings()", flags = 1),
@NiagaraProperty(name = "networkState", type = "BWifiNetworkStateEnum", defaultValue = "BWifiNetworkStateEnum.unknown", flags = 3),
@NiagaraProperty(name = "signalStrength", type = "int", defaultValue = "0", flags = 3, facets = @Facet("BFacets.make(new String[] {BFacets.MIN,BFacets.MAX,BFacets.FIELD_WIDTH,BFacets.UNITS},new BIDataValue[] {BInteger.make(0),BInteger.make(100),BInteger.make(3),BUnit.getUnit(\"percent\")})"))
})
public class BWifiNetwork extends BComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "bssid"

  /**
   * Slot for the <i>bssid</i> property.
   * @see #getBssid
   * @see #setBssid
   */
  @Generated
  public static final Property bssid = newProperty(1, "00:00:00:00:00:00", null);

  /**
   * Get the <i>bssid</i> property.
   * @see #bssid
   */
  @Generated
  public String getBssid() { return getString(bssid); }

  /**
   * Set the <i>bssid</i> property.
   * @see #bssid
   */
  @Generated
  public void setBssid(String v) { setString(bssid, v, null); }

  //endregion Property "bssid"

  //region Property "ssid"

  /**
   * Slot for the <i>ssid</i> property.
   * @see #getSsid
   * @see #setSsid
   */
  @Generated
  public static final Property ssid = newProperty(1, "New_Wireless_Network", null);

  /**
   * Get the <i>ssid</i> property.
   * @see #ssid
   */
  @Generated
  public String getSsid() { return getString(ssid); }

  /**
   * Set the <i>ssid</i> property.
   * @see #ssid
   */
  @Generated
  public void setSsid(String v) { setString(ssid, v, null); }

  //endregion Property "ssid"

  //region Property "ssidBroadcasted"

  /**
   * Slot for the <i>ssidBroadcasted</i> property.
   * @see #getSsidBroadcasted
   * @see #setSsidBroadcasted
   */
  @Generated
  public static final Property ssidBroadcasted = newProperty(1, true, null);

  /**
   * Get the <i>ssidBroadcasted</i> property.
   * @see #ssidBroadcasted
   */
  @Generated
  public boolean getSsidBroadcasted() { return getBoolean(ssidBroadcasted); }

  /**
   * Set the <i>ssidBroadcasted</i> property.
   * @see #ssidBroadcasted
   */
  @Generated
  public void setSsidBroadcasted(boolean v) { setBoolean(ssidBroadcasted, v, null); }

  //endregion Property "ssidBroadcasted"

  //region Property "priority"

  /**
   * Slot for the <i>priority</i> property.
   * @see #getPriority
   * @see #setPriority
   */
  @Generated
  public static final Property priority = newProperty(1, 1,  BFacets.make(new String[] {BFacets.MIN,BFacets.MAX,BFacets.FIELD_WIDTH},new BIDataValue[] {BInteger.make(1),BInteger.make(10),BInteger.make(3)}));

  /**
   * Get the <i>priority</i> property.
   * @see #priority
   */
  @Generated
  public int getPriority() { return getInt(priority); }

  /**
   * Set the <i>priority</i> property.
   * @see #priority
   */
  @Generated
  public void setPriority(int v) { setInt(priority, v, null); }

  //endregion Property "priority"

  //region Property "scanResultFlags"

  /**
   * Slot for the <i>scanResultFlags</i> property.
   * @see #getScanResultFlags
   * @see #setScanResultFlags
   */
  @Generated
  public static final Property scanResultFlags = newProperty(3, "", null);

  /**
   * Get the <i>scanResultFlags</i> property.
   * @see #scanResultFlags
   */
  @Generated
  public String getScanResultFlags() { return getString(scanResultFlags); }

  /**
   * Set the <i>scanResultFlags</i> property.
   * @see #scanResultFlags
   */
  @Generated
  public void setScanResultFlags(String v) { setString(scanResultFlags, v, null); }

  //endregion Property "scanResultFlags"

  //region Property "mode"

  /**
   * Slot for the <i>mode</i> property.
   * @see #getMode
   * @see #setMode
   */
  @Generated
  public static final Property mode = newProperty(1, BWifiNetworkMode.managed, null);

  /**
   * Get the <i>mode</i> property.
   * @see #mode
   */
  @Generated
  public BWifiNetworkMode getMode() { return (BWifiNetworkMode)get(mode); }

  /**
   * Set the <i>mode</i> property.
   * @see #mode
   */
  @Generated
  public void setMode(BWifiNetworkMode v) { set(mode, v, null); }

  //endregion Property "mode"

  //region Property "frequency"

  /**
   * Slot for the <i>frequency</i> property.
   * @see #getFrequency
   * @see #setFrequency
   */
  @Generated
  public static final Property frequency = newProperty(3, 0, null);

  /**
   * Get the <i>frequency</i> property.
   * @see #frequency
   */
  @Generated
  public int getFrequency() { return getInt(frequency); }

  /**
   * Set the <i>frequency</i> property.
   * @see #frequency
   */
  @Generated
  public void setFrequency(int v) { setInt(frequency, v, null); }

  //endregion Property "frequency"

  //region Property "channel"

  /**
   * Slot for the <i>channel</i> property.
   * @see #getChannel
   * @see #setChannel
   */
  @Generated
  public static final Property channel = newProperty(3, 0,  BFacets.make(new String[] {BFacets.MIN,BFacets.MAX,BFacets.FIELD_WIDTH},new BIDataValue[] {BInteger.make(1),BInteger.make(11),BInteger.make(3)}));

  /**
   * Get the <i>channel</i> property.
   * @see #channel
   */
  @Generated
  public int getChannel() { return getInt(channel); }

  /**
   * Set the <i>channel</i> property.
   * @see #channel
   */
  @Generated
  public void setChannel(int v) { setInt(channel, v, null); }

  //endregion Property "channel"

  //region Property "protocols"

  /**
   * Slot for the <i>protocols</i> property.
   * @see #getProtocols
   * @see #setProtocols
   */
  @Generated
  public static final Property protocols = newProperty(1, "WPA RSN", null);

  /**
   * Get the <i>protocols</i> property.
   * @see #protocols
   */
  @Generated
  public String getProtocols() { return getString(protocols); }

  /**
   * Set the <i>protocols</i> property.
   * @see #protocols
   */
  @Generated
  public void setProtocols(String v) { setString(protocols, v, null); }

  //endregion Property "protocols"

  //region Property "securityPolicies"

  /**
   * Slot for the <i>securityPolicies</i> property.
   * @see #getSecurityPolicies
   * @see #setSecurityPolicies
   */
  @Generated
  public static final Property securityPolicies = newProperty(1, BWifiSecurityPolicy.DEFAULT, null);

  /**
   * Get the <i>securityPolicies</i> property.
   * @see #securityPolicies
   */
  @Generated
  public BWifiSecurityPolicy getSecurityPolicies() { return (BWifiSecurityPolicy)get(securityPolicies); }

  /**
   * Set the <i>securityPolicies</i> property.
   * @see #securityPolicies
   */
  @Generated
  public void setSecurityPolicies(BWifiSecurityPolicy v) { set(securityPolicies, v, null); }

  //endregion Property "securityPolicies"

  //region Property "securitySettings"

  /**
   * Slot for the <i>securitySettings</i> property.
   * @see #getSecuritySettings
   * @see #setSecuritySettings
   */
  @Generated
  public static final Property securitySettings = newProperty(1, new BWifiWPAPSKSettings(), null);

  /**
   * Get the <i>securitySettings</i> property.
   * @see #securitySettings
   */
  @Generated
  public BWifiWPAPSKSettings getSecuritySettings() { return (BWifiWPAPSKSettings)get(securitySettings); }

  /**
   * Set the <i>securitySettings</i> property.
   * @see #securitySettings
   */
  @Generated
  public void setSecuritySettings(BWifiWPAPSKSettings v) { set(securitySettings, v, null); }

  //endregion Property "securitySettings"

  //region Property "networkState"

  /**
   * Slot for the <i>networkState</i> property.
   * @see #getNetworkState
   * @see #setNetworkState
   */
  @Generated
  public static final Property networkState = newProperty(3, BWifiNetworkStateEnum.unknown, null);

  /**
   * Get the <i>networkState</i> property.
   * @see #networkState
   */
  @Generated
  public BWifiNetworkStateEnum getNetworkState() { return (BWifiNetworkStateEnum)get(networkState); }

  /**
   * Set the <i>networkState</i> property.
   * @see #networkState
   */
  @Generated
  public void setNetworkState(BWifiNetworkStateEnum v) { set(networkState, v, null); }

  //endregion Property "networkState"

  //region Property "signalStrength"

  /**
   * Slot for the <i>signalStrength</i> property.
   * @see #getSignalStrength
   * @see #setSignalStrength
   */
  @Generated
  public static final Property signalStrength = newProperty(3, 0,  BFacets.make(new String[] {BFacets.MIN,BFacets.MAX,BFacets.FIELD_WIDTH,BFacets.UNITS},new BIDataValue[] {BInteger.make(0),BInteger.make(100),BInteger.make(3),BUnit.getUnit("percent")}));

  /**
   * Get the <i>signalStrength</i> property.
   * @see #signalStrength
   */
  @Generated
  public int getSignalStrength() { return getInt(signalStrength); }

  /**
   * Set the <i>signalStrength</i> property.
   * @see #signalStrength
   */
  @Generated
  public void setSignalStrength(int v) { setInt(signalStrength, v, null); }

  //endregion Property "signalStrength"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiNetwork.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  //region Constructors

  /**
   * Default constructor.
   */
  public BWifiNetwork()
  {
  }

  /**
   * Constructs a new network and gets its properties
   * from the line
   * @param networkAsString a scan results line.
   */
  private BWifiNetwork(final String networkAsString)
  {
    updateNetworkFromScanResultsLine(networkAsString);
  }

  //endregion Constructors

  /**
   * Creates new network object from
   * the scan results line passed in.
   * @param networkAsString the line to parse.
   * @return the created network.
   */
  public static BWifiNetwork makeNetwork(final String networkAsString)
  {
    return new BWifiNetwork(networkAsString);
  }

  /**
   * Updates the network from the scan line.
   * @param scanResultsLine the line in scan results.
   */
  public void updateNetworkFromScanResultsLine(final String scanResultsLine)
  {
    final StringTokenizer tokenizer = new StringTokenizer(scanResultsLine);
    String nextToken;

    // bssid
    setBssid(tokenizer.nextToken());

    // freq
    final int freq = Integer.valueOf(tokenizer.nextToken());
    setFrequency(freq);

    final int channel;
    switch(freq)
    {
      //2.4GHz
      case 2412:
        channel = 1;
        break;
      case 2417:
        channel = 2;
        break;
      case 2422:
        channel = 3;
        break;
      case 2427:
        channel = 4;
        break;
      case 2432:
        channel = 5;
        break;
      case 2437:
        channel = 6;
        break;
      case 2442:
        channel = 7;
        break;
      case 2447:
        channel = 8;
        break;
      case 2452:
        channel = 9;
        break;
      case 2457:
        channel = 10;
        break;
      case 2462:
        channel = 11;
        break;
      case 2467:
        channel = 12;
        break;
      case 2472:
        channel = 13;
        break;
      case 2484:
        channel = 14;
        break;

      //4.9GHz
      case 4915:
        channel = 183;
        break;
      case 4920:
        channel = 184;
        break;
      case 4925:
        channel = 185;
        break;
      case 4935:
        channel = 187;
        break;
      case 4940:
        channel = 188;
        break;
      case 4945:
        channel = 189;
        break;
      case 4960:
        channel = 192;
        break;
      case 4980:
        channel = 196;
        break;

      //5GHz
      case 5035:
        channel = 7;
        break;
      case 5040:
        channel = 8;
        break;
      case 5045:
        channel = 9;
        break;
      case 5055:
        channel = 11;
        break;
      case 5170:
        channel = 34;
        break;
      case 5180:
        channel = 36;
        break;
      case 5190:
        channel = 38;
        break;
      case 5200:
        channel = 40;
        break;
      case 5210:
        channel = 42;
        break;
      case 5220:
        channel = 44;
        break;
      case 5230:
        channel = 46;
        break;
      case 5240:
        channel = 48;
        break;
      case 5260:
        channel = 52;
        break;
      case 5280:
        channel = 56;
        break;
      case 5300:
        channel = 60;
        break;
      case 5320:
        channel = 64;
        break;
      case 5500:
        channel = 100;
        break;
      case 5520:
        channel = 104;
        break;
      case 5540:
        channel = 108;
        break;
      case 5560:
        channel = 112;
        break;
      case 5580:
        channel = 116;
        break;
      case 5600:
        channel = 120;
        break;
      case 5620:
        channel = 124;
        break;
      case 5640:
        channel = 128;
        break;
      case 5660:
        channel = 132;
        break;
      case 5680:
        channel = 136;
        break;
      case 5700:
        channel = 140;
        break;
      case 5745:
        channel = 149;
        break;
      case 5765:
        channel = 153;
        break;
      case 5785:
        channel = 157;
        break;
      case 5805:
        channel = 161;
        break;
      case 5825:
        channel = 165;
        break;

      default:
        channel = 0;
    }
    setChannel(channel);

    // signalQuality
    final double RSSI = Double.valueOf(tokenizer.nextToken());
    final int signalQuality;
    if(RSSI < 0)
    {
      if(RSSI <= -100)
      {
        signalQuality = 0;
      }
      else if(RSSI >= -50)
      {
        signalQuality = 100;
      }
      else
      {
        signalQuality = (int)(2d * (RSSI + 100));
      }
    }
    else
    {
      final double actual = RSSI - 160;
      if(actual > 210)
      {
        signalQuality = 100;
      }
      else if(actual < 160)
      {
        signalQuality = 0;
      }
      else
      {
        signalQuality = (int)(2d * actual - 160);
      }
    }
    setSignalStrength(signalQuality);

    // flags
    boolean disableNetwork = true;
    nextToken = null;
    if(tokenizer.hasMoreElements())
    {
      nextToken = tokenizer.nextToken();
    }
    if(nextToken != null && nextToken.indexOf('[') != -1 && nextToken.indexOf(']') != -1)
    {
      setScanResultFlags(nextToken);

      if(nextToken.contains("[WPA-PSK") && nextToken.contains("[WPA2-PSK"))
      {
        disableNetwork = false;
        setProtocols("WPA RSN");
        setSecurityPolicies(BWifiSecurityPolicy.wpapsk_wpa2psk);
      }
      else if(nextToken.contains("[WPA-PSK"))
      {
        disableNetwork = false;
        setProtocols("WPA");
        setSecurityPolicies(BWifiSecurityPolicy.wpa_psk);
      }
      else if(nextToken.contains("[WPA2-PSK"))
      {
        disableNetwork = false;
        setProtocols("RSN");
        setSecurityPolicies(BWifiSecurityPolicy.wpa_2_psk);
      }
      else if(nextToken.contains("[WPA2-EAP"))
      {
        setProtocols("");
        setSecurityPolicies(BWifiSecurityPolicy.unsupported);
      }
      else
      {
        setProtocols("");
        setSecurityPolicies(BWifiSecurityPolicy.none);
      }
    }

    // ssid
    if(tokenizer.hasMoreElements())
    {
      nextToken = tokenizer.nextToken();
      final StringBuilder buffer = new StringBuilder(nextToken);
      while (tokenizer.hasMoreTokens())
      {
        buffer.append(" ").append(tokenizer.nextToken());
      }

      setSsid(buffer.toString());
      setSsidBroadcasted(!buffer.toString().startsWith("\\x00"));
    }
    else
    {
      setSsid("hidden");
      setSsidBroadcasted(false);
    }

    final BWifiNetworkStateEnum status = disableNetwork ? BWifiNetworkStateEnum.disabled : BWifiNetworkStateEnum.disconnected;
    setNetworkState(status);
  }

  /**
   * Checks whether the network is supported.
   * @return <code>true</code> if we support the network.
   */
  public boolean isNetworkSupported()
  {
    // ordinals of the supported security policies
    return (
      getSecurityPolicies().getOrdinal() == 6
      ||
      getSecurityPolicies().getOrdinal() == 5
      ||
      getSecurityPolicies().getOrdinal() == 3);
  }

}
