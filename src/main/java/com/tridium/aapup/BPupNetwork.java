package com.tridium.aapup;

import com.tridium.aapup.comm.BPupUnsolicitedReceive;
import com.tridium.aapup.comm.PupCommReceiver;
import com.tridium.aapup.datatypes.BPupDeviceDiscoveryConfig;
import com.tridium.aapup.datatypes.BPupTokenPassConfig;
import com.tridium.aapup.job.BPupDiscoverDevicesJob;
import com.tridium.aapup.messages.PupPassTokenMessage;
import com.tridium.aapup.messages.PupTimeSyncMessage;
import com.tridium.basicdriver.BBasicNetwork;
import com.tridium.basicdriver.comm.Comm;
import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.serial.BSerialNetwork;
import com.tridium.basicdriver.serial.SerialComm;

import java.util.logging.Logger;

import javax.baja.file.BIFile;
import javax.baja.license.Feature;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.IntHashMap;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * BPupNetwork is the network object for pup systems.
 * This class implements Token Passing, Peer management, and University Unsolicited
 * and implements the Time Synchronization feature
 */
@NiagaraType
/*
 This is the network component for pup.
 */
@NiagaraProperties
({
  @NiagaraProperty(
    name = "unitNumber",
    type = "int",
    defaultValue = "0",
    facets =
    {
      @Facet("BFacets.makeInt(1, 65535)")
    }
  ),
  @NiagaraProperty(
    name = "tokenPassConfig",
    type = "BPupTokenPassConfig",
    defaultValue = "new BPupTokenPassConfig()"
  ),
  @NiagaraProperty(
    name = "peerList",
    type = "BPupPeerListFolder",
    defaultValue = "new BPupPeerListFolder()",
    flags = 2
  ),
  @NiagaraProperty(
    name = "unsolicitedReceiveHandler",
    type = "BPupUnsolicitedReceive",
    defaultValue = "new BPupUnsolicitedReceive()",
    flags = 4
  ),
  @NiagaraProperty(
    name = "allowTimeSyncBroadcast",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "timeSyncFrequency",
    type = "BRelTime",
    defaultValue = "BRelTime.makeMinutes(1)"
  ),
  @NiagaraProperty(
    name = "holiday",
    type = "BStatusBoolean",
    defaultValue = "new BStatusBoolean(false)"
  ),
  /*
       Determines which file will be used to provide the Controller Type
       descriptions for devices on the PUP Network.
       The user can modify this file to add future controller types not in the
       original list.
   */
  @NiagaraProperty(
    name = "deviceTypesFile",
    type = "BOrd",
    defaultValue = "BOrd.make(\"module://aapup/com/tridium/aapup/deviceTypes.xml\")"
  )
})
@NiagaraActions
({
  /*
   Initiates the Device Discovery and returns the ord of the discovery job.
   */
  @NiagaraAction(
    name = "submitDeviceDiscoveryJob",
    parameterType = "BPupDeviceDiscoveryConfig",
    defaultValue = "new BPupDeviceDiscoveryConfig()",
    returnType = "BOrd",
    flags = 4
  ),
  @NiagaraAction(
    name = "syncTime"
  ),
  @NiagaraAction(
    name = "expireToken",
    flags = 4
  ),
  @NiagaraAction(
    name = "recoverToken",
    flags = 4
  )
})
public class BPupNetwork
  extends BSerialNetwork
{

/**
 * Returns the Honeywell Pup license.
 */
  public final Feature getLicenseFeature()
  {
    return (Feature)Sys.getLicenseManager().getFeature("tridium", "aapup");
  }

  public BPupNetwork()
  {
    setFlags(upload, 4);
    setFlags(download, 4);
    setFlags(ping, 4);
    setFlags(alarmSourceInfo, 4);
    setFlags(health, 4);
  }

  @Override
  public void started()
    throws Exception
  {
    super.started();
    initializeTimerTickets();
  }

////////////////////////////////////////////////////////////////
// Callbacks
////////////////////////////////////////////////////////////////

  /**
   * Callback when a property changes.
   */
  @Override
  public void changed(Property property, Context context)
  {
    super.changed(property, context);
    if (!isRunning()) return;

    if (property == enabled)
    {
      if (getEnabled())
        initializeTimerTickets();
      else
        cancelTimerTickets();
    }

    if ((property == allowTimeSyncBroadcast) || (property == timeSyncFrequency))
    {
      if (timeSyncTicket != null)
        timeSyncTicket.cancel();

      if (getAllowTimeSyncBroadcast())
        timeSyncTicket = Clock.schedulePeriodically(this, getTimeSyncFrequency(), syncTime, null);
    }
  }

  /**
   * Callback when the network is stopped.
   */
  @Override
  public void stopped()
    throws Exception
  {
    super.stopped();
    cancelTimerTickets();
  }

  public void initializeTimerTickets()
  {
    token = new PupToken();

    if (getAllowTimeSyncBroadcast())
      timeSyncTicket = Clock.schedulePeriodically(this, getTimeSyncFrequency(), syncTime, null);

    if (getTokenPassConfig().getTokenPassingEnabled())
      initializeTokenTimer();
    else
      receivedToken(getUnitNumber());
  }

  public void cancelTimerTickets()
  {
    if (timeSyncTicket != null) timeSyncTicket.cancel();
    timeSyncTicket = null;

    if (tokenTimerTicket != null) tokenTimerTicket.cancel();
    tokenTimerTicket = null;

    if (tokenRecoveryTicket != null) tokenRecoveryTicket.cancel();
    tokenRecoveryTicket = null;
  }

  public Type getDeviceType() { return BPupDevice.TYPE; }

  public Type getDeviceFolderType() { return BPupDeviceFolder.TYPE; }

  protected Comm makeComm()
  {
    return new SerialComm(this, new PupCommReceiver());
  }

  /**
   * Send a message and wait for a response on the bus.
   *
   * @param msg the message to dispatch
   * @param responseTimeout the amount of time to wait for each try of the bus before retrying
   * @param retryCount the number of times to try the transmission before failing.
   * @return the response message or null if no message is found or no message is expected.
   *
   */
  public Message sendSync(Message msg, BRelTime responseTimeout, int retryCount)
  {
    if (!isCommActive()) return null;
    if (msg == null) return null;

    boolean responseExpected = (msg).getResponseExpected();
    TokenManagedDispatchRequest req = new TokenManagedDispatchRequest(this, msg, responseTimeout, retryCount);

    if (responseExpected)
    {
      dispatch(req);
      return req.getResponse(0);

    }
    else
    {
      dispatch(req);
      return null;
    }
  }

  public BOrd doSubmitDeviceDiscoveryJob(BPupDeviceDiscoveryConfig params, Context cx)
  {
    return new BPupDiscoverDevicesJob(this, params).submit(cx);
  }

//////////////////////////////////////////////////////////////////////////
// Token Passing Functions
//////////////////////////////////////////////////////////////////////////
  public void doExpireToken()
  {
    token.setTimerExpired(true);
    sendSync(new PupPassTokenMessage(0, getUnitNumber()), BRelTime.DEFAULT, 0);
    initializeTokenRecoveryTimer();
  }

  public void doRecoverToken()
  {
    getTokenPassConfig().incrementTokenRecoveryCount();
    receivedToken(getUnitNumber());
    getPupLog().info("recovered token");

    if (getTokenPassConfig().getLogTokenSnoopOnTokenRecovery())
    {
      getTokenPassConfig().doLogTokenSnoop();
    }
    getTokenPassConfig().appendTokenSnoop("\n*recover*");
    getPeerList().lastTokenFailed();
  }

  public void doPassToken()
  {
    if (getTokenPassConfig().getTokenPassingEnabled() )
    {
      int nextPeer = getNextPeer();
      if (nextPeer == -1)
      {
        getTokenPassConfig().appendTokenSnoop("\n[no peers]");
        initializeTokenTimer();
        cancelTokenRecoveryTimer();
        return;
      }

      else
      {
        getTokenPassConfig().appendTokenSnoop("[" + getUnitNumber() + ">" + nextPeer + "]");
        token.setHasToken(false);
        PupPassTokenMessage req = new PupPassTokenMessage(nextPeer, getUnitNumber());
        getComm().transmit(req);
      }
    }

    else
    {
      token.setHasToken(true);
      cancelTokenRecoveryTimer();
    }
  }

//////////////////////////////////////////////////////////////////////////////
// Time Sync Functions
//////////////////////////////////////////////////////////////////////////////
  public void doSyncTime()
  {
    PupTimeSyncMessage req = new PupTimeSyncMessage(getHoliday().getBoolean());
    sendSync(req, BRelTime.make(0), 0);
  }

////////////////////////////////////////////////////////////////////////////////
// Controller Type description methods
////////////////////////////////////////////////////////////////////////////////
  /**
   * This method returns a controller type description for the
   * specified controller Type.
   */
  public String getControllerDescription(int manufacturer, int deviceCode)
  {
    populateControllerMap();
    String desc = (String)controllerMap.get((manufacturer << 16) | deviceCode);

    if (desc == null)
      return "Unknown, manuf:" + manufacturer + " code:" + deviceCode;

    return desc;
  }

  public void populateControllerMap()
  {
    try
    {
      BOrd fileOrd = getDeviceTypesFile();
      BIFile file = (BIFile) fileOrd.resolve().get();
      XElem root = XParser.make(file.getInputStream()).parse();

      XElem[] deviceTypes = root.elems("device");
      for (int i = 0; i < deviceTypes.length; i++)
      {
        int cm = deviceTypes[i].geti("cm", 0);
        int ct = deviceTypes[i].geti("ct", 0);
        String desc = deviceTypes[i].get("controllerType", "unknown");
        controllerMap.put((cm << 16) + ct, desc);
      }

    } catch (Exception e)
    {
      System.out.println("Error Loading PUP Device Types!");
      e.printStackTrace();
    }
  }

////////////////////////////////////////////////////////////////////////////////
// Token Passing Methods
////////////////////////////////////////////////////////////////////////////////
  public void receivedToken(int fromWho)
  {
    if (!(getTokenPassConfig().getTokenPassingEnabled())
        && (fromWho != getUnitNumber()))
    {
      getPupLog().severe("received token from " + fromWho
                         + " while token passing is disabled");
    }

    synchronized (tokenMonitor)
    {
      token.setHasToken(true);
      initializeTokenTimer();
      cancelTokenRecoveryTimer();
      tokenMonitor.notifyAll();
      getPeerList().setLastTokenTime(fromWho);
    }
  }

  public void initializeTokenTimer()
  {
    if (!getTokenPassConfig().getPassTokenOnTimeout() || !getTokenPassConfig().getTokenPassingEnabled())
      return;

    if (tokenTimerTicket != null) tokenTimerTicket.cancel();

    if (getTokenPassConfig().getPassTokenOnTimeout())
      tokenTimerTicket = Clock.schedule(this, getTokenPassConfig().getTimePerToken(), expireToken, null);
  }

  public void cancelTokenTimer()
  {
    if (tokenTimerTicket != null) tokenTimerTicket.cancel();
    tokenTimerTicket = null;
  }

  public void initializeTokenRecoveryTimer()
  {
    if (getTokenPassConfig().getTokenRecovery() && getTokenPassConfig().getTokenPassingEnabled())
    {
      if (tokenRecoveryTicket != null) tokenRecoveryTicket.cancel();
      tokenRecoveryTicket = Clock.schedule(this, getTokenPassConfig().getTokenRecoveryTimeout(), recoverToken, null);
    }
  }

  public void cancelTokenRecoveryTimer()
  {
    if (tokenRecoveryTicket != null) tokenRecoveryTicket.cancel();

    tokenRecoveryTicket = null;
  }

  public int getNextPeer()
  {
    return getPeerList().getOldest(getTokenPassConfig().getPassToDownDevices());
  }

  public Logger getPupLog()
  {
    return getNetwork().getLogger();
  }

  public boolean hasToken()
  {
    return token.hasToken();
  }

  private class TokenManagedDispatchRequest
    implements Runnable
  {
    @Override
    public void run()
    {
      execute();
    }

    void execute()
    {
      synchronized (tokenMonitor)
      {
        if (token.isExpired())
          doPassToken();

        if (msg instanceof PupPassTokenMessage)
          return;

        while (!token.hasToken())
        {
          try
          {
            tokenMonitor.wait();
          } catch (InterruptedException e)
          {
            System.out.println("interrupted while waiting for token");
          }
        }
      }

      synchronized (responseMonitor)
      {
        response = null;

        try
        {
          if (msg == null) return;

          token.incrementSentMessageCount();

          if (!msg.getResponseExpected())
            basicNet.getComm().transmitNoResponse(msg);
          else
            response = basicNet.getComm().transmit(msg, responseTimeout, retryCount);
        } catch (Exception e)
        {
          basicNet.getLog().error("DispatchRequest caught exception in execute(): ", e);
        }
        complete = true;
        responseMonitor.notifyAll();
      }
    }

    Message getResponse(int timeout)
    {
      synchronized (responseMonitor)
      {
        while (!complete)
        {
          try
          {
            responseMonitor.wait(timeout);
          }

          catch (Exception e)
          {
            basicNet.getLog().error("exception waiting in getResponse from TokenManagedDispatchRequest: ", e);
          }
        }
      }
      return response;
    }

    public TokenManagedDispatchRequest(BBasicNetwork basicNet, Message msg, BRelTime responseTimeout, int retryCount)
    {
      this.basicNet = basicNet;
      this.msg = msg;
      this.responseTimeout = responseTimeout;
      this.retryCount = retryCount;
    }

    Message response = null;
    boolean complete = false;
    BBasicNetwork basicNet;
    Message msg;
    BRelTime responseTimeout;
    int retryCount;
  }

  private class PupToken
  {
    public PupToken()
    {
      hasToken = true;
      sentMessageCount = 0;
    }

    //Stack Control Variables
    private boolean hasToken;
    private int sentMessageCount;
    private boolean timerExpired;

    public boolean hasToken()
    {
      return hasToken;
    }

    public void setHasToken(boolean token)
    {
      hasToken = token;
      sentMessageCount = 0;
      timerExpired = false;
    }

    public void incrementSentMessageCount()
    {
      if (sentMessageCount == Short.MAX_VALUE)
        sentMessageCount = 0;

      sentMessageCount++;
    }

    public int getSentMessageCount()
    {
      return sentMessageCount;
    }

    public boolean isExpired()
    {
      if (getTokenPassConfig().getPassTokenOnTransactionCount())
        return ((sentMessageCount >= getTokenPassConfig().getTransactionsPerToken()) || timerExpired);
      else
        return timerExpired;
    }

    public void setTimerExpired(boolean b)
    {
      timerExpired = b;
    }

    @Override
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append(" hasToken=" + hasToken)
        .append(" sentCnt =" + sentMessageCount)
        .append(" expired =" + timerExpired);
      return sb.toString();
    }
  }

  private Object tokenMonitor = new Object();
  Object responseMonitor = new Object();

  private PupToken token;
  private Clock.Ticket timeSyncTicket;
  private Clock.Ticket tokenTimerTicket;
  private Clock.Ticket tokenRecoveryTicket;

  private IntHashMap controllerMap = new IntHashMap();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  //////////////////////////////////////////////////////////////
  // Property "unitNumber"
  //////////////////////////////////////////////////////////////
   
  /**
   * Slot for the <code>unitNumber</code> property.
   * @see com.tridium.aapup.BPupNetwork#getUnitNumber
   * @see com.tridium.aapup.BPupNetwork#setUnitNumber
   */
  @Generated
  public static final Property unitNumber = newProperty(0, 0, BFacets.makeInt(1, 65535));
   
  /**
   * Get the <code>unitNumber</code> property.
   * @see com.tridium.aapup.BPupNetwork#unitNumber
   */
  @Generated
  public int getUnitNumber() { return getInt(unitNumber); }

  /**
   * Set the <code>unitNumber</code> property.
   * @see com.tridium.aapup.BPupNetwork#unitNumber
   */
  @Generated
  public void setUnitNumber(int v) { setInt(unitNumber, v, null); }

  //////////////////////////////////////////////////////////////
  // Property "tokenPassConfig"
  //////////////////////////////////////////////////////////////
   
  /**
   * Slot for the <code>tokenPassConfig</code> property.
   * @see com.tridium.aapup.BPupNetwork#getTokenPassConfig
   * @see com.tridium.aapup.BPupNetwork#setTokenPassConfig
   */
  @Generated
  public static final Property tokenPassConfig = newProperty(0, new BPupTokenPassConfig(), null);
   
  /**
   * Get the <code>tokenPassConfig</code> property.
   * @see com.tridium.aapup.BPupNetwork#tokenPassConfig
   */
  @Generated
  public BPupTokenPassConfig getTokenPassConfig() { return (BPupTokenPassConfig)get(tokenPassConfig); }

  /**
   * Set the <code>tokenPassConfig</code> property.
   * @see com.tridium.aapup.BPupNetwork#tokenPassConfig
   */
  @Generated
  public void setTokenPassConfig(BPupTokenPassConfig v) { set(tokenPassConfig, v, null); }

  //////////////////////////////////////////////////////////////
  // Property "peerList"
  //////////////////////////////////////////////////////////////
   
  /**
   * Slot for the <code>peerList</code> property.
   * @see com.tridium.aapup.BPupNetwork#getPeerList
   * @see com.tridium.aapup.BPupNetwork#setPeerList
   */
  @Generated
  public static final Property peerList = newProperty(2, new BPupPeerListFolder(), null);
   
  /**
   * Get the <code>peerList</code> property.
   * @see com.tridium.aapup.BPupNetwork#peerList
   */
  @Generated
  public BPupPeerListFolder getPeerList() { return (BPupPeerListFolder)get(peerList); }

  /**
   * Set the <code>peerList</code> property.
   * @see com.tridium.aapup.BPupNetwork#peerList
   */
  @Generated
  public void setPeerList(BPupPeerListFolder v) { set(peerList, v, null); }

  //////////////////////////////////////////////////////////////
  // Property "unsolicitedReceiveHandler"
  //////////////////////////////////////////////////////////////
   
  /**
   * Slot for the <code>unsolicitedReceiveHandler</code> property.
   * @see com.tridium.aapup.BPupNetwork#getUnsolicitedReceiveHandler
   * @see com.tridium.aapup.BPupNetwork#setUnsolicitedReceiveHandler
   */
  @Generated
  public static final Property unsolicitedReceiveHandler = newProperty(4, new BPupUnsolicitedReceive(), null);
   
  /**
   * Get the <code>unsolicitedReceiveHandler</code> property.
   * @see com.tridium.aapup.BPupNetwork#unsolicitedReceiveHandler
   */
  @Generated
  public BPupUnsolicitedReceive getUnsolicitedReceiveHandler() { return (BPupUnsolicitedReceive)get(unsolicitedReceiveHandler); }

  /**
   * Set the <code>unsolicitedReceiveHandler</code> property.
   * @see com.tridium.aapup.BPupNetwork#unsolicitedReceiveHandler
   */
  @Generated
  public void setUnsolicitedReceiveHandler(BPupUnsolicitedReceive v) { set(unsolicitedReceiveHandler, v, null); }

  //////////////////////////////////////////////////////////////
  // Property "allowTimeSyncBroadcast"
  //////////////////////////////////////////////////////////////
   
  /**
   * Slot for the <code>allowTimeSyncBroadcast</code> property.
   * @see com.tridium.aapup.BPupNetwork#getAllowTimeSyncBroadcast
   * @see com.tridium.aapup.BPupNetwork#setAllowTimeSyncBroadcast
   */
  @Generated
  public static final Property allowTimeSyncBroadcast = newProperty(0, true, null);
   
  /**
   * Get the <code>allowTimeSyncBroadcast</code> property.
   * @see com.tridium.aapup.BPupNetwork#allowTimeSyncBroadcast
   */
  @Generated
  public boolean getAllowTimeSyncBroadcast() { return getBoolean(allowTimeSyncBroadcast); }

  /**
   * Set the <code>allowTimeSyncBroadcast</code> property.
   * @see com.tridium.aapup.BPupNetwork#allowTimeSyncBroadcast
   */
  @Generated
  public void setAllowTimeSyncBroadcast(boolean v) { setBoolean(allowTimeSyncBroadcast, v, null); }

  //////////////////////////////////////////////////////////////
  // Property "timeSyncFrequency"
  //////////////////////////////////////////////////////////////
   
  /**
   * Slot for the <code>timeSyncFrequency</code> property.
   * @see com.tridium.aapup.BPupNetwork#getTimeSyncFrequency
   * @see com.tridium.aapup.BPupNetwork#setTimeSyncFrequency
   */
  @Generated
  public static final Property timeSyncFrequency = newProperty(0, BRelTime.makeMinutes(1), null);
   
  /**
   * Get the <code>timeSyncFrequency</code> property.
   * @see com.tridium.aapup.BPupNetwork#timeSyncFrequency
   */
  @Generated
  public BRelTime getTimeSyncFrequency() { return (BRelTime)get(timeSyncFrequency); }

  /**
   * Set the <code>timeSyncFrequency</code> property.
   * @see com.tridium.aapup.BPupNetwork#timeSyncFrequency
   */
  @Generated
  public void setTimeSyncFrequency(BRelTime v) { set(timeSyncFrequency, v, null); }

  //////////////////////////////////////////////////////////////
  // Property "holiday"
  //////////////////////////////////////////////////////////////
   
  /**
   * Slot for the <code>holiday</code> property.
   * @see com.tridium.aapup.BPupNetwork#getHoliday
   * @see com.tridium.aapup.BPupNetwork#setHoliday
   */
  @Generated
  public static final Property holiday = newProperty(0, new BStatusBoolean(false), null);
   
  /**
   * Get the <code>holiday</code> property.
   * @see com.tridium.aapup.BPupNetwork#holiday
   */
  @Generated
  public BStatusBoolean getHoliday() { return (BStatusBoolean)get(holiday); }

  /**
   * Set the <code>holiday</code> property.
   * @see com.tridium.aapup.BPupNetwork#holiday
   */
  @Generated
  public void setHoliday(BStatusBoolean v) { set(holiday, v, null); }

  //////////////////////////////////////////////////////////////
  // Property "deviceTypesFile"
  //////////////////////////////////////////////////////////////
   
  /**
   * Slot for the <code>deviceTypesFile</code> property.
   * Determines which file will be used to provide the Controller Type
   * descriptions for devices on the PUP Network.
   * @see com.tridium.aapup.BPupNetwork#getDeviceTypesFile
   * @see com.tridium.aapup.BPupNetwork#setDeviceTypesFile
   */
  @Generated
  public static final Property deviceTypesFile = newProperty(0, BOrd.make("module://aapup/com/tridium/aapup/deviceTypes.xml"), null);
   
  /**
   * Get the <code>deviceTypesFile</code> property.
   * Determines which file will be used to provide the Controller Type
   * descriptions for devices on the PUP Network.
   * @see com.tridium.aapup.BPupNetwork#deviceTypesFile
   */
  @Generated
  public BOrd getDeviceTypesFile() { return (BOrd)get(deviceTypesFile); }

  /**
   * Set the <code>deviceTypesFile</code> property.
   * Determines which file will be used to provide the Controller Type
   * descriptions for devices on the PUP Network.
   * @see com.tridium.aapup.BPupNetwork#deviceTypesFile
   */
  @Generated
  public void setDeviceTypesFile(BOrd v) { set(deviceTypesFile, v, null); }

  //////////////////////////////////////////////////////////////
  // Action "submitDeviceDiscoveryJob"
  //////////////////////////////////////////////////////////////
   
  /**
   * Slot for the <code>submitDeviceDiscoveryJob</code> action.
   * Initiates the Device Discovery and returns the ord of the discovery job.
   * @see com.tridium.aapup.BPupNetwork#submitDeviceDiscoveryJob
   */
  @Generated
  public static final Action submitDeviceDiscoveryJob = newAction(4, new BPupDeviceDiscoveryConfig(), null);
   
  /**
   * Invoke the <code>submitDeviceDiscoveryJob</code> action.
   * Initiates the Device Discovery and returns the ord of the discovery job.
   * @see com.tridium.aapup.BPupNetwork#submitDeviceDiscoveryJob
   */
  @Generated
  public BOrd submitDeviceDiscoveryJob(BPupDeviceDiscoveryConfig parameter) { return (BOrd)invoke(submitDeviceDiscoveryJob, parameter, null); }

  //////////////////////////////////////////////////////////////
  // Action "syncTime"
  //////////////////////////////////////////////////////////////
   
  /**
   * Slot for the <code>syncTime</code> action.
   * @see com.tridium.aapup.BPupNetwork#syncTime
   */
  @Generated
  public static final Action syncTime = newAction(0, null);
   
  /**
   * Invoke the <code>syncTime</code> action.
   * @see com.tridium.aapup.BPupNetwork#syncTime
   */
  @Generated
  public void syncTime() { invoke(syncTime, null, null); }

  //////////////////////////////////////////////////////////////
  // Action "expireToken"
  //////////////////////////////////////////////////////////////
   
  /**
   * Slot for the <code>expireToken</code> action.
   * @see com.tridium.aapup.BPupNetwork#expireToken
   */
  @Generated
  public static final Action expireToken = newAction(4, null);
   
  /**
   * Invoke the <code>expireToken</code> action.
   * @see com.tridium.aapup.BPupNetwork#expireToken
   */
  @Generated
  public void expireToken() { invoke(expireToken, null, null); }

  //////////////////////////////////////////////////////////////
  // Action "recoverToken"
  //////////////////////////////////////////////////////////////
   
  /**
   * Slot for the <code>recoverToken</code> action.
   * @see com.tridium.aapup.BPupNetwork#recoverToken
   */
  @Generated
  public static final Action recoverToken = newAction(4, null);
   
  /**
   * Invoke the <code>recoverToken</code> action.
   * @see com.tridium.aapup.BPupNetwork#recoverToken
   */
  @Generated
  public void recoverToken() { invoke(recoverToken, null, null); }

//////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////
  
  /** This method is generated for type BPupNetwork */
  @Generated
  public static final Type TYPE = Sys.loadType(BPupNetwork.class);
}
