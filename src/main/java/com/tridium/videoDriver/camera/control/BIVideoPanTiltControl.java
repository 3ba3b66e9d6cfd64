package com.tridium.videoDriver.camera.control;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoPanTiltControl: A device that pans, tilts and zooms.
 */
@NiagaraType
public interface BIVideoPanTiltControl extends BInterface
{
  /**
   * Declares only its type, used to test whether pan, tilt and zoom can be driven.
   */
  Type TYPE = Sys.loadType(BIVideoPanTiltControl.class);
}
