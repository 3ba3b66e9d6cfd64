package com.tridium.nmilestone;

import com.tridium.nmilestone.event.BMilestoneEventCameraExt;
import com.tridium.nmilestone.util.BMilestoneVideoCameraInfo;
import com.tridium.nvideo.camera.BVideoCamera;

import javax.baja.driver.BDevice;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BMilestoneCamera: a camera of a Milestone recording server, known there by its id and guid,
 * with its event points.
 */
@NiagaraType
public class BMilestoneCamera
  extends BVideoCamera
{
  /**
   * The id and guid the recording server knows the camera by.
   */
  public static final Property videoDeviceId = newProperty(0, new BMilestoneCameraDeviceId(), null);

  public static final Property ptzSupport = newProperty(0, new BMilestoneVideoCameraInfo(), null);

  public static final Property videoPreferences = newProperty(0, new BMilestoneVideoSourcePreferences(), null);

  public static final Property events = newProperty(0, new BMilestoneEventCameraExt(), null);
  public BMilestoneEventCameraExt getEvents() { return (BMilestoneEventCameraExt)get(events); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMilestoneCamera.class);

  @Override
  public Type getNetworkType() { return BMilestoneNetwork.TYPE; }

  @Override
  public Action getMoveToPresetAction() { return moveToPreset; }

  @Override
  public Action getStorePresetAction() { return storePreset; }

  /** The camera is reached through its recording server: it is up while the server is. */
  @Override
  public void doPing() throws Exception
  {
    // No request goes to the camera. It follows the recording server's own status, and a missing
    // server counts as down.
    BDevice dvr = (BDevice)getDvr();
    if (dvr == null || dvr.isDown()) pingFail("recording server is down");
    else pingOk();
  }
}
