/*
 * Declares a video source that names a preferred background color for where its video is shown.
 */
package com.tridium.videoDriver.videoStream;

import javax.baja.gx.BColor;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoSource: A source of video.
 */
@NiagaraType
public interface BIVideoSource extends BInterface
{
  BColor getPreferredBackgroundColor();

  Type TYPE = Sys.loadType(BIVideoSource.class);
}
