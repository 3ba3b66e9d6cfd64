/*
 * A display that can place a set of cameras, given by ord, into whatever layout it is showing at
 * the time of the call.
 */
package com.tridium.videoDriver.display;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoDisplay: A video display (monitor).
 */
@NiagaraType
public interface BIVideoDisplay extends BInterface
{
  /**
   * The ords are given in an array; the call works against the display's current layout rather
   * than one passed in.
   */
  void mapCamerasToCurrentLayout(BOrd[] cameraOrds);

  Type TYPE = Sys.loadType(BIVideoDisplay.class);
}
