package com.tridium.videoDriver.camera;

import com.tridium.videoDriver.dvr.BIVideoDvr;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoCamera: A camera.
 */
@NiagaraType
public interface BIVideoCamera extends BInterface
{
  /**
   * Text describing the camera.
   */
  String getCameraDescription();

  /** The recording server the camera is under, or null. */
  BIVideoDvr getDvr();

  /** The time at the camera. */
  BAbsTime getCameraTime();

  Type TYPE = Sys.loadType(BIVideoCamera.class);
}
