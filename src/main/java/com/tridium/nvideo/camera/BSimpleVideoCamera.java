package com.tridium.nvideo.camera;

import com.tridium.nvideo.BVideoDevice;
import com.tridium.videoDriver.camera.BIVideoCamera;
import com.tridium.videoDriver.dvr.BIVideoDvr;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSimpleVideoCamera is a camera without controls: a video device below a recording server.
 */
@NiagaraType
public abstract class BSimpleVideoCamera
  extends BVideoDevice
  implements BIVideoCamera
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BSimpleVideoCamera.class);

  /** The recording server the camera is under, or null. */
  public BIVideoDvr getDvr()
  {
    // The nearest recording server above the camera wins.
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BIVideoDvr) return (BIVideoDvr)p;
    return null;
  }

  /** A camera that keeps no clock of its own reads the station's. */
  public BAbsTime getCameraTime() { return BAbsTime.now(); }

  @Override
  public String getCameraDescription() { return getVideoDeviceId().getDescription(); }
}
