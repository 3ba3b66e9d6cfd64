package com.tridium.videoDriver.ux;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;

/**
 * BIVideoStream: the browser (bajaux) video stream of a camera.
 */
@NiagaraType
public interface BIVideoStream extends BIJavaScript
{
  /**
   * The stream's Niagara type, loaded from this interface.
   */
  Type TYPE = Sys.loadType(BIVideoStream.class);
}
