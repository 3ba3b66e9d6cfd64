package com.tridium.andoverInfinity;

import com.tridium.andoverInfinity.comm.BInfinityCommunicator;
import com.tridium.andoverInfinity.comm.BInfinityLine;
import com.tridium.andoverInfinity.comm.BVt100;
import com.tridium.andoverInfinity.comm.CursorPosition;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.req.BInfinityInitializeScreenRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityKeystrokeRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityPollForControllerInfoRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityReloadInfinetRequest;
import com.tridium.andoverInfinity.comm.req.BInfinitySaveInfinetRequest;
import com.tridium.andoverInfinity.comm.req.BInfinitySetTimeRequest;
import com.tridium.andoverInfinity.discover.BInfinityDeviceDiscoveryPreferences;
import com.tridium.ddfSerial.BDdfSerialNetwork;
import com.tridium.ddfSerial.comm.BDdfSerialCommunicator;
import com.tridium.util.ArrayUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.license.Feature;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraTopics;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 * Infinity Network.
 * 
 */
@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
        name = "communicator",
        type = "BValue",
        defaultValue = "new BInfinityCommunicator()",
        override = true
    ),
    @NiagaraProperty(
        name = "discoveryPreferences",
        type = "BDdfDiscoveryPreferences",
        defaultValue = "new BInfinityDeviceDiscoveryPreferences()",
        override = true
    ),
    @NiagaraProperty(
        name = "automaticallySetTime",
        type = "boolean",
        defaultValue = "true"
    ),
    @NiagaraProperty(
        name = "syncTimeFrequency",
        type = "BRelTime",
        defaultValue = "BRelTime.makeHours(1)",
        facets = @Facet("BFacets.make(BFacets.MIN, BRelTime.makeMinutes(1))")
    ),
    @NiagaraProperty(
        name = "restoreFile",
        type = "BOrd",
        defaultValue = "BOrd.NULL"
    ),
    @NiagaraProperty(
        name = "networkDevice",
        type = "BInfinityNetworkDevice",
        defaultValue = "new BInfinityNetworkDevice()"
    ),
    @NiagaraProperty(
        name = "backupModeActive",
        type = "boolean",
        defaultValue = "false",
        flags = 6
    ),
    @NiagaraProperty(
        name = "pageUpPageDown",
        type = "boolean",
        defaultValue = "false",
        facets = @Facet("BFacets.makeBoolean(\"use esc seq\",\"use control code\")")
    )
})
@NiagaraActions({
    @NiagaraAction(
        name = "syncTime"
    ),
    @NiagaraAction(
        name = "refresh"
    ),
    @NiagaraAction(
        name = "setTerminalModeActive",
        parameterType = "BBoolean",
        defaultValue = "BBoolean.FALSE",
        flags = 4
    ),
    @NiagaraAction(
        name = "backupModeActivate",
        flags = 4
    ),
    @NiagaraAction(
        name = "reload",
        parameterType = "BBlob",
        defaultValue = "BBlob.DEFAULT",
        flags = 2052
    ),
    @NiagaraAction(
        name = "abortReload",
        flags = 4
    ),
    @NiagaraAction(
        name = "retrieveNetworkDeviceInfo"
    ),
    @NiagaraAction(
        name = "dumpScreenBuffer"
    ),
    @NiagaraAction(
        name = "keystrokesCommand",
        parameterType = "BString",
        defaultValue = "BString.make(\"\")",
        flags = 2052
    ),
    @NiagaraAction(
        name = "getMode"
    ),
    @NiagaraAction(
        name = "loadScreenBufferFromFile",
        parameterType = "BBlob",
        defaultValue = "BBlob.DEFAULT",
        flags = 2052
    ),
    @NiagaraAction(
        name = "saveScreenBufferToFile",
        returnType = "BBlob",
        flags = 2052
    )
})
@NiagaraTopics({
    @NiagaraTopic(
        name = "terminalUpdated",
        flags = 4
    ),
    @NiagaraTopic(
        name = "backupModeDone",
        flags = 4
    ),
    @NiagaraTopic(
        name = "reloadModeDone",
        flags = 4
    )
})
public class BInfinityNetwork
  extends BDdfSerialNetwork
{
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "communicator"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code communicator} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#getCommunicator
   * @see com.tridium.andoverInfinity.BInfinityNetwork#setCommunicator
   */
  @Generated
  public static final Property communicator = newProperty(0, new BInfinityCommunicator(), null);

////////////////////////////////////////////////////////////////
// Property "discoveryPreferences"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code discoveryPreferences} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#getDiscoveryPreferences
   * @see com.tridium.andoverInfinity.BInfinityNetwork#setDiscoveryPreferences
   */
  @Generated
  public static final Property discoveryPreferences = newProperty(0, new BInfinityDeviceDiscoveryPreferences(), null);

////////////////////////////////////////////////////////////////
// Property "automaticallySetTime"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code automaticallySetTime} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#getAutomaticallySetTime
   * @see com.tridium.andoverInfinity.BInfinityNetwork#setAutomaticallySetTime
   */
  @Generated
  public static final Property automaticallySetTime = newProperty(0, true, null);
  
  /**
   * Get the {@code automaticallySetTime} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#automaticallySetTime
   */
  @Generated
  public boolean getAutomaticallySetTime() { return getBoolean(automaticallySetTime); }
  
  /**
   * Set the {@code automaticallySetTime} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#automaticallySetTime
   */
  @Generated
  public void setAutomaticallySetTime(boolean v) { setBoolean(automaticallySetTime, v, null); }

////////////////////////////////////////////////////////////////
// Property "syncTimeFrequency"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code syncTimeFrequency} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#getSyncTimeFrequency
   * @see com.tridium.andoverInfinity.BInfinityNetwork#setSyncTimeFrequency
   */
  @Generated
  public static final Property syncTimeFrequency = newProperty(0, BRelTime.makeHours(1), BFacets.make("min", BRelTime.makeMinutes(1)));
  
  /**
   * Get the {@code syncTimeFrequency} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#syncTimeFrequency
   */
  @Generated
  public BRelTime getSyncTimeFrequency() { return (BRelTime)get(syncTimeFrequency); }
  
  /**
   * Set the {@code syncTimeFrequency} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#syncTimeFrequency
   */
  @Generated
  public void setSyncTimeFrequency(BRelTime v) { set(syncTimeFrequency, v, null); }

////////////////////////////////////////////////////////////////
// Property "restoreFile"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code restoreFile} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#getRestoreFile
   * @see com.tridium.andoverInfinity.BInfinityNetwork#setRestoreFile
   */
  @Generated
  public static final Property restoreFile = newProperty(0, BOrd.NULL, null);
  
  /**
   * Get the {@code restoreFile} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#restoreFile
   */
  @Generated
  public BOrd getRestoreFile() { return (BOrd)get(restoreFile); }
  
  /**
   * Set the {@code restoreFile} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#restoreFile
   */
  @Generated
  public void setRestoreFile(BOrd v) { set(restoreFile, v, null); }

////////////////////////////////////////////////////////////////
// Property "networkDevice"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code networkDevice} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#getNetworkDevice
   * @see com.tridium.andoverInfinity.BInfinityNetwork#setNetworkDevice
   */
  @Generated
  public static final Property networkDevice = newProperty(0, new BInfinityNetworkDevice(), null);
  
  /**
   * Get the {@code networkDevice} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#networkDevice
   */
  @Generated
  public BInfinityNetworkDevice getNetworkDevice() { return (BInfinityNetworkDevice)get(networkDevice); }
  
  /**
   * Set the {@code networkDevice} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#networkDevice
   */
  @Generated
  public void setNetworkDevice(BInfinityNetworkDevice v) { set(networkDevice, v, null); }

////////////////////////////////////////////////////////////////
// Property "backupModeActive"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code backupModeActive} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#getBackupModeActive
   * @see com.tridium.andoverInfinity.BInfinityNetwork#setBackupModeActive
   */
  @Generated
  public static final Property backupModeActive = newProperty(6, false, null);
  
  /**
   * Get the {@code backupModeActive} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#backupModeActive
   */
  @Generated
  public boolean getBackupModeActive() { return getBoolean(backupModeActive); }
  
  /**
   * Set the {@code backupModeActive} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#backupModeActive
   */
  @Generated
  public void setBackupModeActive(boolean v) { setBoolean(backupModeActive, v, null); }

////////////////////////////////////////////////////////////////
// Property "pageUpPageDown"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code pageUpPageDown} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#getPageUpPageDown
   * @see com.tridium.andoverInfinity.BInfinityNetwork#setPageUpPageDown
   */
  @Generated
  public static final Property pageUpPageDown = newProperty(0, false, BFacets.makeBoolean("use esc seq", "use control code"));
  
  /**
   * Get the {@code pageUpPageDown} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#pageUpPageDown
   */
  @Generated
  public boolean getPageUpPageDown() { return getBoolean(pageUpPageDown); }
  
  /**
   * Set the {@code pageUpPageDown} property.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#pageUpPageDown
   */
  @Generated
  public void setPageUpPageDown(boolean v) { setBoolean(pageUpPageDown, v, null); }

////////////////////////////////////////////////////////////////
// Action "syncTime"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code syncTime} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#syncTime()
   */
  @Generated
  public static final Action syncTime = newAction(0, null);
  
  /**
   * Invoke the {@code syncTime} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#syncTime
   */
  @Generated
  public void syncTime() { invoke(syncTime, null, null); }

////////////////////////////////////////////////////////////////
// Action "refresh"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code refresh} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#refresh()
   */
  @Generated
  public static final Action refresh = newAction(0, null);
  
  /**
   * Invoke the {@code refresh} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#refresh
   */
  @Generated
  public void refresh() { invoke(refresh, null, null); }

////////////////////////////////////////////////////////////////
// Action "setTerminalModeActive"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code setTerminalModeActive} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#setTerminalModeActive(BBoolean activate)
   */
  @Generated
  public static final Action setTerminalModeActive = newAction(4, BBoolean.FALSE, null);
  
  /**
   * Invoke the {@code setTerminalModeActive} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#setTerminalModeActive
   */
  @Generated
  public void setTerminalModeActive(BBoolean activate) { invoke(setTerminalModeActive, activate, null); }

////////////////////////////////////////////////////////////////
// Action "backupModeActivate"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code backupModeActivate} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#backupModeActivate()
   */
  @Generated
  public static final Action backupModeActivate = newAction(4, null);
  
  /**
   * Invoke the {@code backupModeActivate} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#backupModeActivate
   */
  @Generated
  public void backupModeActivate() { invoke(backupModeActivate, null, null); }

////////////////////////////////////////////////////////////////
// Action "reload"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code reload} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#reload(BBlob fileUpload)
   */
  @Generated
  public static final Action reload = newAction(2052, BBlob.DEFAULT, null);
  
  /**
   * Invoke the {@code reload} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#reload
   */
  @Generated
  public void reload(BBlob fileUpload) { invoke(reload, fileUpload, null); }

////////////////////////////////////////////////////////////////
// Action "abortReload"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code abortReload} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#abortReload()
   */
  @Generated
  public static final Action abortReload = newAction(4, null);
  
  /**
   * Invoke the {@code abortReload} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#abortReload
   */
  @Generated
  public void abortReload() { invoke(abortReload, null, null); }

////////////////////////////////////////////////////////////////
// Action "retrieveNetworkDeviceInfo"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code retrieveNetworkDeviceInfo} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#retrieveNetworkDeviceInfo()
   */
  @Generated
  public static final Action retrieveNetworkDeviceInfo = newAction(0, null);
  
  /**
   * Invoke the {@code retrieveNetworkDeviceInfo} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#retrieveNetworkDeviceInfo
   */
  @Generated
  public void retrieveNetworkDeviceInfo() { invoke(retrieveNetworkDeviceInfo, null, null); }

////////////////////////////////////////////////////////////////
// Action "dumpScreenBuffer"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code dumpScreenBuffer} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#dumpScreenBuffer()
   */
  @Generated
  public static final Action dumpScreenBuffer = newAction(0, null);
  
  /**
   * Invoke the {@code dumpScreenBuffer} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#dumpScreenBuffer
   */
  @Generated
  public void dumpScreenBuffer() { invoke(dumpScreenBuffer, null, null); }

////////////////////////////////////////////////////////////////
// Action "keystrokesCommand"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code keystrokesCommand} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#keystrokesCommand(BString cmd)
   */
  @Generated
  public static final Action keystrokesCommand = newAction(2052, BString.make(""), null);
  
  /**
   * Invoke the {@code keystrokesCommand} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#keystrokesCommand
   */
  @Generated
  public void keystrokesCommand(BString cmd) { invoke(keystrokesCommand, cmd, null); }

////////////////////////////////////////////////////////////////
// Action "getMode"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code getMode} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#getMode()
   */
  @Generated
  public static final Action getMode = newAction(0, null);
  
  /**
   * Invoke the {@code getMode} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#getMode
   */
  @Generated
  public void getMode() { invoke(getMode, null, null); }

////////////////////////////////////////////////////////////////
// Action "loadScreenBufferFromFile"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code loadScreenBufferFromFile} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#loadScreenBufferFromFile(BBlob fileBlob)
   */
  @Generated
  public static final Action loadScreenBufferFromFile = newAction(2052, BBlob.DEFAULT, null);
  
  /**
   * Invoke the {@code loadScreenBufferFromFile} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#loadScreenBufferFromFile
   */
  @Generated
  public void loadScreenBufferFromFile(BBlob fileBlob) { invoke(loadScreenBufferFromFile, fileBlob, null); }

////////////////////////////////////////////////////////////////
// Action "saveScreenBufferToFile"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code saveScreenBufferToFile} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#saveScreenBufferToFile()
   */
  @Generated
  public static final Action saveScreenBufferToFile = newAction(2052, null);
  
  /**
   * Invoke the {@code saveScreenBufferToFile} action.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#saveScreenBufferToFile
   */
  @Generated
  public BBlob saveScreenBufferToFile() { return (BBlob)invoke(saveScreenBufferToFile, null, null); }

////////////////////////////////////////////////////////////////
// Topic "terminalUpdated"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code terminalUpdated} topic.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#fireTerminalUpdated
   */
  @Generated
  public static final Topic terminalUpdated = newTopic(4, null);
  
  /**
   * Fire an event for the {@code terminalUpdated} topic.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#terminalUpdated
   */
  @Generated
  public void fireTerminalUpdated(BValue event) { fire(terminalUpdated, event, null); }

////////////////////////////////////////////////////////////////
// Topic "backupModeDone"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code backupModeDone} topic.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#fireBackupModeDone
   */
  @Generated
  public static final Topic backupModeDone = newTopic(4, null);
  
  /**
   * Fire an event for the {@code backupModeDone} topic.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#backupModeDone
   */
  @Generated
  public void fireBackupModeDone(BValue event) { fire(backupModeDone, event, null); }

////////////////////////////////////////////////////////////////
// Topic "reloadModeDone"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code reloadModeDone} topic.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#fireReloadModeDone
   */
  @Generated
  public static final Topic reloadModeDone = newTopic(4, null);
  
  /**
   * Fire an event for the {@code reloadModeDone} topic.
   * @see com.tridium.andoverInfinity.BInfinityNetwork#reloadModeDone
   */
  @Generated
  public void fireReloadModeDone(BValue event) { fire(reloadModeDone, event, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /**
   * The type for this BObject.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityNetwork.class);


/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public final Feature getLicenseFeature()
  {
    return Sys.getLicenseManager().getFeature("tridium", "andoverInfinity");
  }

  @Override
  public void started()
    throws Exception
  {
    setFlags(upload,   4);
    setFlags(download, 4);
    setFlags(ping,     4);

    screen = new BVt100();
    screen.setNetwork(this);
    if (getAutomaticallySetTime())    // schedule the periodic time sync
    {
      timeSyncTicket = Clock.schedulePeriodically(this, getSyncTimeFrequency(), syncTime, null);
    }

    super.started();
  }

  @Override
  public void descendantsStarted()
    throws Exception
  {
    super.descendantsStarted();

    refresh();

  }

  @Override
  public void stopped()
    throws Exception
  {
    super.stopped();
    if (timeSyncTicket != null)
    {
      timeSyncTicket.cancel();
    }
    timeSyncTicket = null;
  }

  @Override
  public void changed(Property p, Context cx)
  {
    if((p == syncTimeFrequency || p == automaticallySetTime) && isRunning())
    {
      if (timeSyncTicket != null)
      {
        timeSyncTicket.cancel();
      }
      if (getAutomaticallySetTime())
      {
        timeSyncTicket = Clock.schedulePeriodically(this, getSyncTimeFrequency(), syncTime, null);
      }
    }

    super.changed(p, cx);
  }

  @Override
  public final Type getDeviceType()
  {
    return BInfinetDevice.TYPE;
  }

  @Override
  public Type getDeviceFolderType()
  {
    return BInfinityDeviceFolder.TYPE;
  }




  /**
   * Reinitialize the terminal screen.
   */
  public void doRefresh()
  {
    if (!isRunning())
    {
      return;
    }
    if (getNetwork().getLogger().isLoggable(Level.FINE))
    {
      getNetwork().getLogger().fine("doRefresh");
    }
    BInfinityInitializeScreenRequest initReq = new BInfinityInitializeScreenRequest(this);
    if (getDdfCommunicator() == null)
    {
      getLogger().warning("Communicator is null");
    }
    else
    {
      try
      {
        getDdfCommunicator().communicate(initReq);
      }
      catch (Exception e)
      {
        if (getLogger().isLoggable(Level.FINE))
        {
          getLogger().log(Level.WARNING, "Refresh: failed to communicate", e);
        }
        else
        {
          getLogger().log(Level.WARNING, "Refresh: failed to communicate: " + e.getMessage());
        }
      }
    }
  }

  public void doSetTerminalModeActive(BBoolean activate)
  {
    if (!isRunning())
    {
      return;
    }
    if(getNetwork().getLogger().isLoggable(Level.FINE))
    {
      getNetwork().getLogger().fine("doSetTerminalModeActive");
    }
    terminalModeActive = activate.getBoolean();
  }

  public void doBackupModeActivate()
  {
    if (!isRunning())
    {
      return;
    }
    if(getNetwork().getLogger().isLoggable(Level.FINE))
    {
      getNetwork().getLogger().fine("doBackupModeActivate");
    }
    BInfinitySaveInfinetRequest req = new BInfinitySaveInfinetRequest();
    BDdfSerialCommunicator communicator = (BDdfSerialCommunicator)getDdfCommunicator();
    communicator.communicate(req);
  }

  public void doReload(BBlob blob)
  {
    if (!isRunning())
    {
      return;
    }
    if(getNetwork().getLogger().isLoggable(Level.FINE))
    {
      getNetwork().getLogger().fine("doReload");
    }
    getLogger().finest(new String(blob.copyBytes()));
    BInfinityReloadInfinetRequest req = new BInfinityReloadInfinetRequest();
    req.setFileContents(blob);
    getDdfCommunicator().communicate(req);
  }

  public void doAbortReload()
  {
    setShouldAbortReload(true);
  }

  public void doKeystrokesCommand(BString cmd)
  {
    if(getNetwork().getLogger().isLoggable(Level.FINE))
    {
      getNetwork().getLogger().fine("doKeystrokesCommand");
    }
    getLogger().finest("doKeystrokes:" + cmd.getString());
    if (terminalModeActive ||
        getBackupModeActive() ||
        reloadModeActive)
    {
      if (terminalModeActive)
      {
        getLogger().finest("doKeystrokesCommand:terminalModeActive");
      }
      if (getBackupModeActive())
      {
        getLogger().finest("doKeystrokesCommand:backupModeActive");
      }
      if (reloadModeActive)
      {
        getLogger().finest("doKeystrokesCommand:reloadModeActive");
      }

      receiveKeystrokes(cmd.getString());

      BInfinityKeystrokeRequest rawReq =
        new BInfinityKeystrokeRequest(getKeystrokes().getBytes());
      getDdfCommunicator().communicate(rawReq);
    }
  }

  public void doRetrieveNetworkDeviceInfo()
  {
    if (!isRunning())
    {
      return;
    }

    if (!isConnected())
    {
      return;
    }
    if(getNetwork().getLogger().isLoggable(Level.FINE))
    {
      getNetwork().getLogger().fine("doRetrieveNetworkDeviceInfo");
    }
    getDdfCommunicator().communicate(new BInfinityPollForControllerInfoRequest());
  }

  public void doSyncTime()
  {
    if (!isRunning())
    {
      return;
    }

    if(getNetwork().getLogger().isLoggable(Level.FINE))
    {
      getNetwork().getLogger().fine("doSyncTime");
    }
    getDdfCommunicator().communicate(new BInfinitySetTimeRequest());
  }

  public BBlob doSaveScreenBufferToFile()
  {
    return BBlob.make(getScreen().screenBufferToString().getBytes());
  }

  /**
   * Loads the screen content lines, format lines and cursor position from file contents.
   * @param fileBlob BBlob with contents to load in the screen
   */
  public void doLoadScreenBufferFromFile(BBlob fileBlob)
  {
    if (!isRunning())
    {
      return;
    }
    if(getNetwork().getLogger().isLoggable(Level.FINE))
    {
      getNetwork().getLogger().fine("doLoadTestBuffer");
    }
    BufferedReader in = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(fileBlob.copyBytes())));
    // 24 content lines, 24 format lines and one cursor position line
    String[] buffer = new String[49];
    int newLine = 1;
    int newCol = 1;
    for (int i = 0; i < 49; i++)
    {
      if (i < 24)
      {
        try
        {
          buffer[i] = readScreenLine(in);
          getScreen().setContentLine(i, buffer[i]);
        }
        catch(IOException e)
        {
          getScreen().setContentLine(i, " ");
        }
      }
      else if (i < 48)
      {
        try
        {
          buffer[i] = readScreenLine(in);
          getScreen().setFormatLine(i - 24, buffer[i]);
        }
        catch(IOException e)
        {
          getScreen().setContentLine(i, " ");
        }
      }
      else if (i == 48)
      {
        try
        {
          String line = in.readLine();
          buffer[i] = line == null ? "" : line;
          int start = buffer[i].indexOf('[');
          int colon = buffer[i].indexOf(':', start);
          int	end = buffer[i].indexOf(']');
          newLine = Integer.parseInt(buffer[i].substring(start + 1, colon));
          newCol = Integer.parseInt(buffer[i].substring(colon + 1, end));
          getScreen().setPosition(new CursorPosition(newLine,newCol));
        }
        catch(IOException e)
        {
        }
        catch (StringIndexOutOfBoundsException ioobe)
        {
        }
      }
    }
    for(int i = 0;i < 24;i++)
    {
      fireTerminalUpdated(new BInfinityLine(i, i, newLine, newCol, buffer[i], buffer[i+24]));
    }
  }


  /////////////////////////////////////////////////////////////////
  // BINav implementation
  /////////////////////////////////////////////////////////////////

  @Override
  public BINavNode[] getNavChildren()
  {
    // Add the network device to the nav tree
    BINavNode[] kids = super.getNavChildren();
    return (BINavNode[])ArrayUtil.addOne(kids, getNetworkDevice());
  }

  private static String readScreenLine(BufferedReader in)
    throws IOException
  {
    String line = in.readLine();
    if (line == null)
    {
      line = "";
    }
    return line.length() > 80 ? line.substring(0, 80) : line;
  }

  private void receiveKeystrokes(String more)
  {
    synchronized(stringLock)
    {
      keystrokes += more;
    }
  }

  private String getKeystrokes()
  {
    String latestKeystrokes = "";
    synchronized(stringLock)
    {
      latestKeystrokes = keystrokes;
      keystrokes = "";
    }
    return latestKeystrokes;
  }

  public BVt100 getScreen()
  {
    return screen;
  }
  
  public int getLine()
  {
    return screen.getCursorPosition().getLine();
  }
  public CursorPosition getCursorPosition()
  {
    return screen.getCursorPosition();
  }  
  public void doDumpScreenBuffer()
  {
    getScreen().doDumpScreen();
  }

  public void doGetMode()
  {
    getLogger().finest("Mode:" + Vt100Const.cursorModes[getScreen().getMode()]);
    getLogger().finest("Insert is " + (getScreen().isInsertMode() ? "on" : "off"));
  }

  public boolean isConnected()
  {
    return connected;
  }

  public void setConnected(boolean connected)
  {
    if (!isRunning())
    {
      return;
    }

    if (connected)
    {
      if (isDown())
      {
        getDdfCommunicator().communicate(new BInfinityPollForControllerInfoRequest());
      }
      pingOk();
    }
    else
    {
      pingFail("not connected");
    }

    this.connected = connected;
  }
  
  public boolean isTerminalModeActive()
  {
    return terminalModeActive;
  }

  public boolean isReloadModeActive()
  {
    return reloadModeActive;
  }

  public void setReloadModeActive(boolean reloadModeActive)
  {
    this.reloadModeActive = reloadModeActive;
  }

  //access modifier upgrade
  @Override
  public Logger getLogger()
  {
    return super.getLogger();
  }

  private boolean connected = true;
  private BVt100 screen;
  private final Object stringLock = new Object();
  private String keystrokes = "";
  private boolean terminalModeActive = false;
  private boolean reloadModeActive = false;
  private Clock.Ticket timeSyncTicket;
  private boolean shouldAbortReload = false;

  public boolean isShouldAbortReload()
  {
    return shouldAbortReload;
  }

  public void setShouldAbortReload(boolean shouldAbortReload)
  {
    this.shouldAbortReload = shouldAbortReload;
  }
}
