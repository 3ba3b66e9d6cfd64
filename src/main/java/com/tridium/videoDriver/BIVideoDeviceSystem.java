package com.tridium.videoDriver;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoDeviceSystem: A video system: the device (recording server) that owns cameras and displays.
 */
@NiagaraType
public interface BIVideoDeviceSystem extends BInterface
{
  /**
   * The display type this system uses, with the ext that holds its displays.
   */
  Type getVideoDisplayType();

  com.tridium.videoDriver.display.BIVideoDisplayDeviceExt getDisplayExt();

  Type TYPE = Sys.loadType(BIVideoDeviceSystem.class);
}
