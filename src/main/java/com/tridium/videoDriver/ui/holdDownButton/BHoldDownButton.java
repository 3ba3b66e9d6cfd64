package com.tridium.videoDriver.ui.holdDownButton;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.event.BMouseEvent;

/**
 * BHoldDownButton: a button that acts while it is held down: it fires its topic with the down
 * event when the mouse is pressed on it and with the release event when the mouse is released
 * (a camera moves while the button is held, and stops when it is let go).
 */
@NiagaraType
public class BHoldDownButton
  extends BButton
{
  public BHoldDownButton() { this(null, null, null, null); }

  public BHoldDownButton(BImage image, Topic topic, BValue downEvent, BValue releaseEvent)
  {
    super(image);
    this.topic = topic;
    this.downEvent = downEvent;
    this.releaseEvent = releaseEvent;
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHoldDownButton.class);

  public void mousePressed(BMouseEvent event)
  {
    // held makes press and release alternate: a second press before a release, or a release
    // without a press, fires nothing. With a null topic the button fires nothing at all.
    if (topic != null && !held) { held = true; fire(topic, downEvent, null); }
  }

  public void mouseReleased(BMouseEvent event)
  {
    if (topic != null && held) { held = false; fire(topic, releaseEvent, null); }
  }

  private final Topic topic;
  private final BValue downEvent;
  private final BValue releaseEvent;
  private boolean held;
}
