/*
 * Builds a station with the recording test camera and a workbench shell hyperlinked to the station
 * root. A camera widget holds a PTZ binding to slot:/Cam and is added under that shell. The test
 * finds the joystick inside the widget's PTZ pane with the live video test's search, drags it, and
 * waits for the camera's recorded moves to show a fast tilt up.
 */
package com.tridium.videoDriver.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.ui.camera.BVideoCameraWidget;
import com.tridium.videoDriver.ui.camera.BVideoPanTiltJoystick;
import com.tridium.videoDriver.ui.camera.BVideoPtzBinding;
import com.tridium.videoDriver.ui.camera.BVideoPtzDialogPane;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.baja.naming.BOrd;
import javax.baja.sys.Launcher;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.workbench.BWbShell;
import org.junit.jupiter.api.Test;

/** A Px camera widget's PTZ pane is for the camera its binding names: the pane's joystick moves that camera. */
class CameraWidgetTest
{
  @Test
  void ptzPaneOfTheBoundCameraMovesIt() throws Exception
  {
    Launcher launcher = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    HoldDownButtonTest.BCam cam = new HoldDownButtonTest.BCam();
    launcher.getStation().add("Cam", cam);
    BWbShell shell = new BWbShell() {};
    // The shell is hyperlinked to the station root before the widget is placed under it, giving
    // the binding's relative slot ord a station to resolve in.
    shell.hyperlink(BOrd.make("station:|slot:/"));
    BVideoCameraWidget widget = new BVideoCameraWidget();
    BVideoPtzBinding binding = new BVideoPtzBinding();
    binding.setOrd(BOrd.make("slot:/Cam"));
    widget.add("binding", binding);
    shell.add("widget", widget);

    BVideoPtzDialogPane pane = widget.getPtzVideoPane();
    BVideoPanTiltJoystick joystick = LiveVideoTest.findJoystick(pane);
    assertNotNull(joystick);
    // A 100 by 100 box: x = 50 is the horizontal centre and y = -20 is above the top edge, so the
    // drag points straight up beyond the box.
    joystick.setBounds(0, 0, 100, 100);
    joystick.layout();
    joystick.mouseDragged(new BMouseEvent(0, joystick, 0, 50, -20, 0, false));   // up, past the box
    // The move arrives asynchronously, so the test waits for the first recorded entry before
    // reading it.
    HoldDownButtonTest.waitFor(cam.moves, 1);
    assertEquals(BVideoPanTiltEnum.tiltUpFast, cam.moves.get(0));
  }
}
