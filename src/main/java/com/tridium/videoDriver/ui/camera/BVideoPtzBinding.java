package com.tridium.videoDriver.ui.camera;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;

/**
 * BVideoPtzBinding binds a pan/tilt/zoom widget to the camera its ord names: the joystick's
 * move and the zoom slider's zoom events are invoked as the camera's move and zoom actions.
 */
@NiagaraType
public class BVideoPtzBinding
  extends BBinding
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BVideoPtzBinding.class);

  @Override
  public boolean firedOnWidget(Topic topic, BValue event, Context cx)
  {
    // Topics are matched by identity. move and zoom never reach super, even when the camera lacks
    // the action.
    if (topic == BVideoPanTiltJoystick.move) return invokeOnCamera("move", event);
    if (topic == BVideoZoomSlider.zoom) return invokeOnCamera("zoom", event);
    return super.firedOnWidget(topic, event, cx);
  }

  /** Invoke the camera's action of the name with the widget's event; false where it has none. */
  protected boolean invokeOnCamera(String actionName, BValue event)
  {
    // Returns false when unbound, when the target is not a component, or when it has no action of
    // that name. Otherwise the widget's event is passed to the action unchanged.
    if (!isBound()) return false;
    BObject camera = get();
    if (!(camera instanceof BComponent)) return false;
    Slot slot = ((BComponent)camera).getSlot(actionName);
    if (slot == null || !slot.isAction()) return false;
    ((BComponent)camera).invoke((Action)slot, event);
    return true;
  }
}
