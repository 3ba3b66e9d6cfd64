package com.tridium.videoDriver.ui.playback;

import com.tridium.videoDriver.camera.BIVideoCamera;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.view.BWbView;

/**
 * BVideoPlayback: the camera's recorded-video view (the camera adds it to its views).
 */
@NiagaraType
public class BVideoPlayback
  extends BWbView
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BVideoPlayback.class);

  /** The camera whose video the views show: a camera is its own video source. */
  public static BIVideoCamera getVideoSource(BIVideoCamera videoCamera)
  {
    // The camera is handed back as it is, so a null camera gives a null source.
    return videoCamera;
  }
}
