/*
 * Loads the recording test camera into a started live video view and polls up to 5 s for the
 * pan/tilt joystick to show up in its widget tree. It then drags the joystick right past its box
 * and releases it. The camera's recorded moves must start with a fast right pan and end with none.
 */
package com.tridium.videoDriver.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.ui.camera.BVideoPanTiltJoystick;
import com.tridium.videoDriver.ui.playback.BLiveVideo;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.baja.sys.Launcher;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import org.junit.jupiter.api.Test;

/** The live video view of a pan/tilt/zoom camera: its joystick pans the camera while dragged and stops it when let go. */
class LiveVideoTest
{
  /**
   * Depth-first search: it returns the widget itself if it is a joystick, or else the first
   * joystick found among its children in order, or null.
   */
  static BVideoPanTiltJoystick findJoystick(BWidget w)
  {
    if (w instanceof BVideoPanTiltJoystick) return (BVideoPanTiltJoystick)w;
    for (BWidget kid : w.getChildWidgets()) { BVideoPanTiltJoystick j = findJoystick(kid); if (j != null) return j; }
    return null;
  }

  @Test
  void joystickPansTheCamera() throws Exception
  {
    Launcher launcher = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    HoldDownButtonTest.BCam cam = new HoldDownButtonTest.BCam();
    launcher.getStation().add("Cam", cam);
    BLiveVideo view = new BLiveVideo();
    view.start(true);
    view.loadValue(cam);

    BVideoPanTiltJoystick joystick = null;
    // The joystick is allowed up to 5 s to appear after loadValue. On failure, the widget dump
    // shows the tree that was searched.
    for (long until = System.currentTimeMillis() + 5000; joystick == null && System.currentTimeMillis() < until; Thread.sleep(10))
      joystick = findJoystick(view);
    assertNotNull(joystick, BWidget.dump(view));

    joystick.setBounds(0, 0, 100, 100);
    joystick.layout();
    // x = 120 is right of the 100-wide box and y = 50 is its vertical centre.
    joystick.mouseDragged(new BMouseEvent(0, joystick, 0, 120, 50, 0, false));   // right, past the box
    HoldDownButtonTest.waitFor(cam.moves, 1);
    joystick.mouseReleased(new BMouseEvent(BMouseEvent.MOUSE_RELEASED, joystick, 0, 120, 50, 0, false));
    HoldDownButtonTest.waitFor(cam.moves, 2);
    assertEquals(BVideoPanTiltEnum.panRightFast, cam.moves.get(0));
    // Only the first and last moves are checked, so the drag may record further moves in between.
    assertEquals(BVideoPanTiltEnum.none, cam.moves.get(cam.moves.size() - 1));
    // stop pairs with the start(true) above.
    view.stop();
  }
}
