package com.tridium.videoDriver.ui.camera;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoPtzCameraWidgetBinding: the pan/tilt/zoom binding a camera widget keeps for its camera.
 */
@NiagaraType
public class BVideoPtzCameraWidgetBinding
  extends BVideoPtzBinding
{
  /**
   * Adds nothing to BVideoPtzBinding except its own type.
   */
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BVideoPtzCameraWidgetBinding.class);
}
