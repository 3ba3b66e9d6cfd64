package com.tridium.videoDriver.camera;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoCameraDeviceExt: The device ext that holds a video system's cameras.
 */
@NiagaraType
public interface BIVideoCameraDeviceExt extends BInterface
{
  /**
   * Declares only its type; code finds the ext by checking against it.
   */
  Type TYPE = Sys.loadType(BIVideoCameraDeviceExt.class);
}
