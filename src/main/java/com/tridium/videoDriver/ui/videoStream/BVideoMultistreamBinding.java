package com.tridium.videoDriver.ui.videoStream;

import com.tridium.videoDriver.BIVideoPlayer;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidget;

/**
 * BVideoMultistreamBinding binds a video player in a multistream pane to the camera its ord
 * names: the player shows the multistream's frames for that camera.
 */
@NiagaraType
public class BVideoMultistreamBinding
  extends BBinding
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BVideoMultistreamBinding.class);

  /** The ord of the camera the player's multistream binding names, or null where it has none. */
  public static BOrd getCameraOrdForVideoPlayer(BIVideoPlayer videoPlayer)
  {
    // Bindings are widget children, so a player that is not a widget never has one.
    if (!(videoPlayer instanceof BWidget)) return null;
    BVideoMultistreamBinding[] bindings = ((BWidget)videoPlayer).getChildren(BVideoMultistreamBinding.class);
    // Only the first binding child counts. One whose ord is null is taken as no binding at all.
    if (bindings.length == 0 || bindings[0].getOrd().isNull()) return null;
    return bindings[0].getOrd();
  }
}
