package com.tridium.platwifi;

import com.tridium.platform.BPlatformService;

import java.util.logging.Logger;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
/*
 Contains settings and methods used to configure networking.
 */
@NiagaraProperty(
  name = "settings",
  type = "BWifiSettings",
  defaultValue = "new BWifiSettings()",
  flags = Flags.READONLY | Flags.TRANSIENT
)
@NiagaraAction(
  name = "discoverNetworks",
  parameterType = "BString",
  defaultValue = "BString.make(\"Enter wireless adapter\")",
  returnType = "BWifiNetworkVector",
  flags = Flags.HIDDEN
)
public class BWifiPlatformService
  extends BPlatformService
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "settings"

  /**
   * Slot for the {@code settings} property.
   * @see #getSettings
   * @see #setSettings
   */
  @Generated
  public static final Property settings = newProperty(Flags.READONLY | Flags.TRANSIENT, new BWifiSettings(), null);

  /**
   * Get the {@code settings} property.
   * @see #settings
   */
  @Generated
  public BWifiSettings getSettings() { return (BWifiSettings)get(settings); }

  /**
   * Set the {@code settings} property.
   * @see #settings
   */
  @Generated
  public void setSettings(BWifiSettings v) { set(settings, v, null); }

  //endregion Property "settings"

  //region Action "discoverNetworks"

  /**
   * Slot for the {@code discoverNetworks} action.
   * @see #discoverNetworks(BString parameter)
   */
  @Generated
  public static final Action discoverNetworks = newAction(Flags.HIDDEN, BString.make("Enter wireless adapter"), null);

  /**
   * Invoke the {@code discoverNetworks} action.
   * @see #discoverNetworks
   */
  @Generated
  public BWifiNetworkVector discoverNetworks(BString parameter) { return (BWifiNetworkVector)invoke(discoverNetworks, parameter, null); }

  //endregion Action "discoverNetworks"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiPlatformService.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Constructor.
   */
  public BWifiPlatformService()
  {
    setPlatformServiceDescription(getLexicon().getText("WifiPlatformService.description"));
  }

  /**
   * @return Poll frequency of this service.
   */
  public BRelTime getPollFrequency()
  {
    return BRelTime.makeSeconds(5);
  }

  @Override
  public void serviceStarted() throws Exception
  {
    super.serviceStarted();
    log.fine("wifi service started");
  }

  @Override
  public void serviceStopped() throws Exception
  {
    super.serviceStopped();
    if (!WifiPlatformLibrary.load()) return;
    unloadWifiSettings0();
    log.fine("wifi service stopped");
  }

  protected boolean startPollTimerOnSubscribe()
  {
    return true;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Methods dealing with state changes
  ///////////////////////////////////////////////////////////////////////////

  public boolean isValidPlatform()
  {
    return false;
  }

  public int getSlotFlags()
  {
    return 0;
  }

  @Override
  public void doSavePlatformServiceProperties()
          throws Exception
  {
    if (!this.isRunning()) return;
    if (!WifiPlatformLibrary.load()) return;
    super.doSavePlatformServiceProperties();
    //loop through network database and fill in config files with new settings
    String staAdapter = getSettings().getStaAdapterName();
    BSupplicantNetBlockVector networkDatabase = getSettings().getSupplicantNetworkBlocks();
    SlotCursor<Property> c = networkDatabase.loadSlots().getProperties();
    while(c.next(BWifiNetwork.class)){
      BSupplicantNetBlock netBlock = (BSupplicantNetBlock)c.get();
      setSsidBroadcasted0(staAdapter, netBlock.getSsid(), (netBlock.getScan_ssid() == 0));
      setPriority0(staAdapter, netBlock.getSsid(), netBlock.getPriority() );
      setPreSharedKey0(staAdapter, netBlock.getSsid(), netBlock.getPsk());
    }

    //save network settings
    saveHostSettings0();
    log.fine("wifi network settings saved");
  }

  @Override
  public void loadPlatformServiceProperties()
  {
    super.loadPlatformServiceProperties();
    if (!WifiPlatformLibrary.load()) return;
    refreshProperties();
  }

  protected synchronized void refreshProperties()
  {
    if (!refreshRequired) return;
  }

  @Override
  public void doPoll(Context cx)
  {
    if (!this.isRunning()) return;
    super.doPoll(cx);
    refreshProperties();
  }

  /*
    @ Wifi Station Mode methods @
  */

  //wifi station mode
  public BWifiNetworkVector doDiscoverNetworks(BString adapter)
  {
    if (!WifiPlatformLibrary.load()) return null;
    String[] newNetworks = discoverNetworks0(adapter.toString());
    BWifiNetworkVector resultVector = new BWifiNetworkVector();
    if (newNetworks != null){
      for(String newNetwork : newNetworks){
        BWifiNetwork temp = BWifiNetwork.makeNetwork(newNetwork);
        if (temp.getSsid() == null || temp.getSsid().length() == 0)
          continue;
        try{
          resultVector.add(SlotPath.escape(temp.getSsid()),
                      temp,
                      Flags.READONLY | Flags.TRANSIENT,
                      BFacets.make("fieldEditor", BString.make("platWifi:WifiNetworkEditor")));
        }catch(Exception e){ // do nothing
        }
      }
    }

    log.fine("discovered " + resultVector.getSlotCount() + " 802.11 networks");
    return resultVector;
  }

  public Type[] getServiceTypes()
  {
    return new Type[] {TYPE};
  }

  public boolean hasNavChildren() { return false; }

  public BIcon getIcon()
  {
    return icon;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Native Wrapper Methods
  ///////////////////////////////////////////////////////////////////////////

  private static native String[] discoverNetworks0(String adapterName);
  private static native boolean connectToNetwork0(String adapterName, String ssid);
  private static native boolean disconnectFromNetwork0(String adapterName, String ssid);
  private static native boolean saveHostSettings0();
  private static native boolean unloadWifiSettings0();
  private static native String[] getWifiAdapters0();
  private static native boolean isWifiEnabled0(String adapterName);
  private static native int     getDaemonStatus0(String adapterName);
  private static native int     getNetworkStatus0(String adapterName, String ssid);
  private static native String  getCurrentNetwork0(String adapterName);
  private static native String[] getNetworkDatabaseSsids0(String adapterName);
  private static native String  getBssid0(String adapterName, String ssid);
  private static native boolean getSsidBroadcasted0(String adapterName, String ssid);
  private static native int     getStrength0(String adapterName, String ssid);
  private static native int     getPriority0(String adapterName, String ssid);
  private static native int     getChannel0(String adapterName, String ssid);
  private static native int     getNetworkMode0(String adapterName, String ssid);
  private static native int     getProtocol0(String adapterName, String ssid);
  private static native int     getKeyManagement0(String adapterName, String ssid);
  private static native int     getAuthentication0(String adapterName, String ssid);
  private static native int     getSupportedEncryptionMethods0(String adapterName, String ssid);
  private static native String  getPreSharedKey0(String adapterName, String ssid);
  private static native boolean setEncryption0(String adapterName, String ssid, int encryption);
  private static native boolean setAuthentication0(String adapterName, String ssid, int authentication);
  private static native boolean setKeyManagement0(String adapterName, String ssid, int keyManagement);
  private static native boolean setProtocol0(String adapterName, String ssid, int protocol);
  private static native boolean setPreferredBssid0(String adapterName, String ssid, String bssid);
  private static native boolean setSsidBroadcasted0(String adapterName, String ssid, boolean ssidBroadcasted);
  private static native boolean setSignalStrength0(String adapterName, String ssid, int strength);
  private static native boolean setPriority0(String adapterName, String ssid, int priority);
  private static native boolean setNetworkStatus0(String adapterName, String ssid, int status);
  private static native boolean setNetworkMode0(String adapterName, String ssid, int mode);
  private static native boolean setPreSharedKey0(String adapterName, String ssid, String preSharedKey);

  ///////////////////////////////////////////////////////////////////////////
  // Fields
  ///////////////////////////////////////////////////////////////////////////

  private static final BIcon icon = BIcon.std("wireless.png");

  private final boolean refreshRequired = true;

  protected static final Logger log = Logger.getLogger("wifi.service");
}
