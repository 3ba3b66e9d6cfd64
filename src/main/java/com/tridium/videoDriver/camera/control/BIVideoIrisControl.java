package com.tridium.videoDriver.camera.control;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoIrisControl: A device whose lens iris can be driven.
 */
@NiagaraType
public interface BIVideoIrisControl extends BInterface
{
  /**
   * Declares only its type, used to test whether the iris can be driven.
   */
  Type TYPE = Sys.loadType(BIVideoIrisControl.class);
}
