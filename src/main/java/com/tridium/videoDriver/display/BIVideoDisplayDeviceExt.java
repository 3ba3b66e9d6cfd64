package com.tridium.videoDriver.display;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoDisplayDeviceExt: The device ext that holds a video system's displays.
 */
@NiagaraType
public interface BIVideoDisplayDeviceExt extends BInterface
{
  /**
   * Every display this ext holds.
   */
  BIVideoDisplay[] getAllDisplays();

  Type TYPE = Sys.loadType(BIVideoDisplayDeviceExt.class);
}
