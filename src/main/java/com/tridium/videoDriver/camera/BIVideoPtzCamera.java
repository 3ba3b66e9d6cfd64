/*
 * Joins the camera and pan-tilt control types into one type that adds no members of its own, so a
 * PTZ camera answers as both.
 */
package com.tridium.videoDriver.camera;

import com.tridium.videoDriver.camera.control.BIVideoPanTiltControl;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoPtzCamera: A camera with pan, tilt and zoom.
 */
@NiagaraType
public interface BIVideoPtzCamera extends BInterface, BIVideoCamera, BIVideoPanTiltControl
{
  /**
   * The combined type loaded from this interface, distinct from the TYPE each parent interface
   * declares.
   */
  Type TYPE = Sys.loadType(BIVideoPtzCamera.class);
}
