package com.tridium.videoDriver.camera;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoCamera: A camera.
 */
@NiagaraType
public interface BIVideoCamera extends BInterface
{
  String getCameraDescription();

  Type TYPE = Sys.loadType(BIVideoCamera.class);
}
