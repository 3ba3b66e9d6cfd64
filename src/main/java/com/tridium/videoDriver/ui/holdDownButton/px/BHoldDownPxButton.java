package com.tridium.videoDriver.ui.holdDownButton.px;

import com.tridium.videoDriver.ui.holdDownButton.BHoldDownButton;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BLayout;

/**
 * BHoldDownPxButton is the Px version of the hold down button. It fires the
 * mouseActivity topic with MOUSE_DOWN_EVENT when the mouse goes down and with
 * MOUSE_RELEASE_EVENT when the mouse is released.
 */
@NiagaraType
@NiagaraTopic( name = "mouseActivity", eventType = "BString")
public class BHoldDownPxButton
  extends BHoldDownButton
{
  /*-
  class BHoldDownPxButton
  {
    topics 
    {
      mouseActivity
    }

  } 
   -*/

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  /**
   * Slot for the {@code mouseActivity} topic.
   * @see #fireMouseActivity
   *
   * The arguments is of type BString.
   *
   */
  @Generated
  public static final Topic mouseActivity = newTopic(0, null);

  /**
   * Fire an event for the {@code mouseActivity} topic.
   * @see #mouseActivity
   */
  @Generated
  public void fireMouseActivity(BString event) { fire(mouseActivity, event, null); }

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHoldDownPxButton.class);



  //@formatter:on
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BHoldDownPxButton()
  {
    // The two mouse events are just strings.
    super(null, mouseActivity, MOUSE_DOWN_EVENT, MOUSE_RELEASE_EVENT);

    setLayout(BLayout.make(1.0, 0, 1.0, 0, 80.0, 0, 24.0, 0));
  }

  public static final BString MOUSE_DOWN_EVENT = BString.make("MouseDown");
  public static final BString MOUSE_RELEASE_EVENT = BString.make("MouseReleased");
}
