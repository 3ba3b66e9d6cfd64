package com.tridium.videoDriver.event;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoEventDetection: a video event whose detection can be switched on and off.
 */
@NiagaraType
public interface BIVideoEventDetection extends BInterface
{
  /**
   * Turns detection on for this event; disableDetection turns it off again.
   */
  void enableDetection();

  void disableDetection();

  Type TYPE = Sys.loadType(BIVideoEventDetection.class);
}
