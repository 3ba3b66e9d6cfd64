package com.tridium.videoDriver.camera.control;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoFocusControl: A device whose lens focus can be driven.
 */
@NiagaraType
public interface BIVideoFocusControl extends BInterface
{
  /**
   * Declares only its type, used to test whether focus can be driven.
   */
  Type TYPE = Sys.loadType(BIVideoFocusControl.class);
}
