/*
 * Video recording server device of the Milestone network. It reaches the server's web server at
 * the http address of its Milestone address. It pings by asking that server, through the network's
 * http comm, for an image-server key with the stored credentials: a key means the ping is good,
 * and any exception fails it with the exception text. The image-server TCP session comes from the
 * network rather than from this device.
 */
package com.tridium.nmilestone;

import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.datatypes.BAddress;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.nmilestone.datatypes.BMilestoneIpAddress;
import com.tridium.nmilestone.display.BMilestoneVideoDisplay;
import com.tridium.nmilestone.event.BMilestoneEventRecall;
import com.tridium.nmilestone.util.BMilestoneImageServerUserNameAndPassword;
import com.tridium.nmilestone.util.MilestoneHttpUtil;
import com.tridium.nvideo.camera.BCameraDeviceExt;
import com.tridium.nvideo.camera.BVideoSourcePreferences;
import com.tridium.nvideo.dvr.BVideoDvr;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BMilestoneDvr: a recording server of the Milestone network. Its web server answers camera
 * discovery and hands out the image-server key; its image server answers event retrieval.
 */
@NiagaraType
public class BMilestoneDvr
  extends BVideoDvr
{
  public static final Property address = newProperty(0, new BMilestoneIpAddress(), null);

  public static final Property multistreamPreferences = newProperty(0, new BMilestoneVideoSourcePreferences(), null);

  public static final Property cameras = newProperty(0, new BMilestoneCameraDeviceExt(), null);

  public static final Property credentials = newProperty(0, new BMilestoneImageServerUserNameAndPassword(), null);
  public BMilestoneImageServerUserNameAndPassword getCredentials() { return (BMilestoneImageServerUserNameAndPassword)get(credentials); }
  public void setCredentials(BMilestoneImageServerUserNameAndPassword v) { set(credentials, v, null); }

  public static final Property eventRecall = newProperty(0, new BMilestoneEventRecall(), null);
  public BMilestoneEventRecall getEventRecall() { return (BMilestoneEventRecall)get(eventRecall); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMilestoneDvr.class);

  @Override
  public Type getNetworkType() { return BMilestoneNetwork.TYPE; }

  @Override
  public Type getVideoDisplayType() { return BMilestoneVideoDisplay.TYPE; }

  /**
   * The cast assumes the device sits under a BMilestoneNetwork, the type that getNetworkType
   * names.
   */
  public BMilestoneNetwork getMilestoneNetwork() { return (BMilestoneNetwork)getNetwork(); }

  /**
   * The cast relies on the address being a BMilestoneIpAddress, which is how the address property
   * starts out.
   */
  public BMilestoneIpAddress getMilestoneAddress() { return (BMilestoneIpAddress)getAddress(); }

  /** The server's web (and image) server. */
  public BIpAddress httpAddress() { return getMilestoneAddress().httpAddress(); }

  /** The image-server session over TCP. */
  public NComm getTcpIsSession() { return getMilestoneNetwork().tcpcomm(); }

  /** Asks the server for the present image-server key of the credentials' user. */
  public String getUpdatedImageServerKey() throws Exception
  {
    // A fresh key is requested on every call and nothing here caches it, so each ping makes one
    // http request.
    return MilestoneHttpUtil.getImageServerKey(getMilestoneNetwork().hcomm(), httpAddress(), getCredentials());
  }

  /** The server is up when it hands out an image-server key. */
  @Override
  public void doPing() throws Exception
  {
    try
    {
      // The key itself is discarded: only whether the request succeeds matters.
      getUpdatedImageServerKey();
      pingOk();
    }
    catch (Exception e)
    {
      // Any exception the key request throws reports a failed ping, with the exception's text as
      // the reason.
      pingFail(e.toString());
    }
  }

  @Override
  public void streamToDestination(BPlaybackParams playbackParams, IVideoDestination dest)
  {
    throw new BajaRuntimeException("streamToDestination not implemented");
  }
}
