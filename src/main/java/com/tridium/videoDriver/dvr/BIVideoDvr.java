/*
 * Extends the device system type, so a recording server must also give its display type and
 * display ext.
 */
package com.tridium.videoDriver.dvr;

import com.tridium.videoDriver.BIVideoDeviceSystem;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoDvr: A recording server (DVR).
 */
@NiagaraType
public interface BIVideoDvr extends BInterface, BIVideoDeviceSystem
{
  /**
   * Loaded from this interface, apart from the device system's TYPE.
   */
  Type TYPE = Sys.loadType(BIVideoDvr.class);
}
