package com.tridium.videoDriver.ui.playback;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.pane.BFlowPane;

/**
 * BVideoPlaybackOverlay: a strip of overlay labels (time, status) laid over the video.
 */
@NiagaraType
public class BVideoPlaybackOverlay
  extends BFlowPane
{
  @Override
  public Type getType() { return TYPE; }

  /**
   * The overlay's Niagara type, loaded from this class when the class is first initialized.
   */
  public static final Type TYPE = Sys.loadType(BVideoPlaybackOverlay.class);
}
