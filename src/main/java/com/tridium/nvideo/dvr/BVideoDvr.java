package com.tridium.nvideo.dvr;

import com.tridium.ndriver.datatypes.BAddress;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.BVideoDevice;
import com.tridium.nvideo.BVideoNetwork;
import com.tridium.nvideo.camera.BCameraDeviceExt;
import com.tridium.nvideo.camera.BVideoCamera;
import com.tridium.nvideo.camera.BVideoSourcePreferences;
import com.tridium.nvideo.datatypes.BDvrId;
import com.tridium.nvideo.datatypes.BVideoDeviceId;
import com.tridium.nvideo.display.BDisplayDeviceExt;
import com.tridium.nvideo.display.BNullVideoDisplay;
import com.tridium.nvideo.recordingServer.BNullVideoRecordingServer;
import com.tridium.videoDriver.BIVideoNetwork;
import com.tridium.videoDriver.camera.BIVideoCameraDeviceExt;
import com.tridium.videoDriver.display.BIVideoDisplayDeviceExt;
import com.tridium.videoDriver.dvr.BIVideoDvr;
import com.tridium.videoDriver.enums.BFoxVideoStreamEnum;
import com.tridium.videoDriver.enums.BVideoAspectRatioEnum;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;
import com.tridium.videoDriver.videoStream.BIVideoMultistreamServer;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;

import javax.baja.driver.ping.BPingMonitor;
import javax.baja.gx.BColor;
import javax.baja.license.LicenseException;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoDvr is the base device for all other DVR and RecordingServers.
 *
 */
@NiagaraType
@NiagaraProperties(
  {
    @NiagaraProperty(
      name = "videoDeviceId",
      type = "BVideoDeviceId",
      defaultValue = "new BDvrId()",
      facets = @Facet("SfUtil.incl(SfUtil.MGR_EDIT)"),
      override = true
    ),
    @NiagaraProperty(
      name = "monitor",
      type = "BPingMonitor",
      defaultValue = "new BVideoDvrPingMonitor()"
    ),
    @NiagaraProperty(
      name = "address",
      type = "BAddress",
      defaultValue = "new BAddress()"
    ),
    @NiagaraProperty(
      name = "foxVideoStreamPreferred",
      type = "BFoxVideoStreamEnum",
      defaultValue = "BFoxVideoStreamEnum.inherit",
      facets = @Facet("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)")
    ),
    @NiagaraProperty(
      name = "multistreamPreferences",
      type = "BVideoSourcePreferences",
      defaultValue = "new BVideoSourcePreferences()"
    ),
    @NiagaraProperty(
      name = "displays",
      type = "BDisplayDeviceExt",
      defaultValue = "new BDisplayDeviceExt()"
    ),
    @NiagaraProperty(
      name = "cameras",
      type = "BCameraDeviceExt",
      defaultValue = "new BCameraDeviceExt()"
    )
  }
)
public abstract class BVideoDvr
  extends BVideoDevice
  implements BIVideoDvr, BIVideoMultistreamServer
{

//region Properties
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property videoDeviceId = newProperty(0, new BDvrId(), SfUtil.incl("ed"));

  @Generated
  public static final Property monitor = newProperty(0, new BVideoDvrPingMonitor(), null);

  @Generated
  public BPingMonitor getMonitor() { return (BPingMonitor)get(monitor); }

  @Generated
  public void setMonitor(BPingMonitor v) { set(monitor, v, null); }

  @Generated
  public static final Property address = newProperty(0, new BAddress(), null);

  @Generated
  public BAddress getAddress() { return (BAddress)get(address); }

  @Generated
  public void setAddress(BAddress v) { set(address, v, null); }

  @Generated
  public static final Property foxVideoStreamPreferred = newProperty(0, BFoxVideoStreamEnum.inherit, SfUtil.incl("ed.un"));

  @Generated
  public BFoxVideoStreamEnum getFoxVideoStreamPreferred() { return (BFoxVideoStreamEnum)get(foxVideoStreamPreferred); }

  @Generated
  public void setFoxVideoStreamPreferred(BFoxVideoStreamEnum v) { set(foxVideoStreamPreferred, v, null); }

  @Generated
  public static final Property multistreamPreferences = newProperty(0, new BVideoSourcePreferences(), null);

  @Generated
  public BVideoSourcePreferences getMultistreamPreferences() { return (BVideoSourcePreferences)get(multistreamPreferences); }

  @Generated
  public void setMultistreamPreferences(BVideoSourcePreferences v) { set(multistreamPreferences, v, null); }

  @Generated
  public static final Property displays = newProperty(0, new BDisplayDeviceExt(), null);

  @Generated
  public BDisplayDeviceExt getDisplays() { return (BDisplayDeviceExt)get(displays); }

  @Generated
  public void setDisplays(BDisplayDeviceExt v) { set(displays, v, null); }

  @Generated
  public static final Property cameras = newProperty(0, new BCameraDeviceExt(), null);

  @Generated
  public BCameraDeviceExt getCameras() { return (BCameraDeviceExt)get(cameras); }

  @Generated
  public void setCameras(BCameraDeviceExt v) { set(cameras, v, null); }
//endregion

//region Type
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BVideoDvr.class);
//endregion

//region Lifecycle
////////////////////////////////////////////////////////////////
// Property Changes
////////////////////////////////////////////////////////////////
   
  @Override
  public void changed(Property property, Context context) 
  { 
    if (property.equals(faultCause))
    {
      getDisplays().updateStatus();
      getCameras().updateStatus();
    }
    super.changed(property, context);
  }

////////////////////////////////////////////////////////////////
// Start
////////////////////////////////////////////////////////////////
   
  @Override
  public final void started() throws Exception
  {
    try { Sys.getLicenseManager().checkFeature("tridium", "videoDriver"); videoDvrStarted(); }
    catch(LicenseException e) { configFatal(e.toString()); }
    super.started();
  }

  /**
   * Called on start once the license check has passed.
   */
  public void videoDvrStarted() throws Exception {}

  /**
   * The type of video display used by this device.
   */
  public Type getVideoDisplayType() { return BNullVideoDisplay.TYPE; }

  /**
   * The type of video recording server used by this device.
   */
  public Type getVideoRecordingServerType() { return BNullVideoRecordingServer.TYPE; }
//endregion

//region BIVideoCameraDeviceExt

public BIVideoCameraDeviceExt getCameraExt() { return getCameras(); }
//endregion

//region BIVideoDisplayDeviceExt

@Override
public BIVideoDisplayDeviceExt getDisplayExt() { return getDisplays(); }
//endregion

//region BIVideoDvr
////////////////////////////////////////////////////////////////
// BIVideoDvr
////////////////////////////////////////////////////////////////
   
  /**
   * Return the name of this device suitable for use in events.
   */
  public String getDvrDescription()
  {
    BVideoDeviceId id = getVideoDeviceId();
    if (id instanceof BDvrId) return ((BDvrId)id).getDescription();
    else return getDisplayName(null);
  }
    
  /**
   * Whether this device supports playback control.
   */
  public boolean supportsPlaybackControl() { return false; }

  /**
   * Whether timestamps are preferred on this device's video.
   */
  public boolean isTimestampPreferred() { return getMultistreamPreferences().getTimestampPreferred(); }
    
  /**
   * Get the interframe timeout for this device.
   */
  public BRelTime getInterframeTimeout()
  { 
    // If the Dvr is down, it will timeout down. Return a fast value.
    if (isDown()) return BVideoCamera.ONE_SECOND; 
    return getMultistreamPreferences().getInterframeTimeout();
  }

  /**
   * Get the video network this Dvr is contained in.
   */
  public BIVideoNetwork getVideoNetwork() { return vnetwork(); }

  /**
   * Stream video to the given destination.
   */
  public abstract void streamToDestination(BPlaybackParams playbackParams, IVideoDestination dest);
  
////////////////////////////////////////////////////////////////
// Streaming Config
////////////////////////////////////////////////////////////////

  /**
   * Get the foxStream value from the parent video network.
   */
  protected boolean recurseFoxVideoStreamPreferredToNet()
  {
    //  Figure out if fox video stream is preferred.
    BIVideoNetwork viNet = getVideoNetwork();
    if ((viNet != null) && (viNet instanceof BVideoNetwork))
    {
      // Make sure the network component is synced before reading it
      if (viNet instanceof BComponent)
      {
        ((BComponent)viNet).lease();
        try { ((BComponent)viNet).getComponentSpace().sync(); }
        catch (Exception e) { return false; }
      }
      return ((BVideoNetwork)viNet).getFoxVideoStreamPreferred();
    }
    return false;    
  }

  /**
   * Is the fox video stream preferred.
   */
  public boolean isFoxVideoStreamPreferred() 
  {
    BFoxVideoStreamEnum foxStreamEnum = getMultistreamPreferences().getPreferredVideoStreamFox();
    if (foxStreamEnum == BFoxVideoStreamEnum.inherit) return recurseFoxVideoStreamPreferredToNet();
    else if (foxStreamEnum == BFoxVideoStreamEnum.no) return false;
    else if (foxStreamEnum == BFoxVideoStreamEnum.yes) return true;
    else throw new IllegalStateException("Unrecognized foxStreamEnum: " + foxStreamEnum);
  }   

  /**
   * The stored value for foxStream setting
   */
  public BFoxVideoStreamEnum getFoxVideoStreamSetting()
  { 
    return getMultistreamPreferences().getPreferredVideoStreamFox();
  }

  //////////////////////////////////////////////////////////////////
  // Services
  //////////////////////////////////////////////////////////////////    
    
  /**
   * The preferred resolution for this device.
   */
  public BVideoResolutionEnum getPreferredResolution() 
  { 
    return getMultistreamPreferences().getPreferredResolution(); 
  }

  /**
   * The preferred frame rate for this device.
   */
  public BVideoFrameRateEnum getPreferredFrameRate() 
  { 
    return getMultistreamPreferences().getPreferredFrameRate(); 
  }

  /**
   * The preferred compression for this device.
   */
  public BVideoCompressionEnum getPreferredCompression() 
  { 
    return getMultistreamPreferences().getPreferredCompression(); 
  }
  
  /**
   * The preferred background color for this device.
   */
  @Override
  public BColor getPreferredBackgroundColor() 
  { 
    return getMultistreamPreferences().getPreferredBackgroundColor(); 
  }

  /**
   * The preferred aspect ratio for this device.
   */  
  public BVideoAspectRatioEnum getPreferredAspectRatio() 
  { 
    return getMultistreamPreferences().getPreferredAspectRatio(); 
  }
//endregion
}
