/*
 * Runs a station holding a video network with a camera and a recorder, both subclassed to record
 * commands instead of sending them to devices. It checks that a pan/tilt move is resent on the
 * move interval until the watchdog ends it with a stop, and that zoom sends nothing when only
 * pan/tilt support is turned on.
 */
package com.tridium.nvideo;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.nvideo.camera.BVideoCamera;
import com.tridium.nvideo.dvr.BVideoDvr;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.baja.sys.Action;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Launcher;
import javax.baja.sys.Type;
import org.junit.jupiter.api.Test;

class VideoCameraTest
{
  /**
   * Network subclass that only names the recorder as its device type and the video device folder
   * as its folder type, so the network can be built and started without real devices.
   */
  public static class BNet extends BVideoNetwork
  {
    public Type getDeviceType() { return BVideoDvr.TYPE; }
    public Type getDeviceFolderType() { return BVideoDeviceFolder.TYPE; }
  }

  /**
   * Camera that records every pan/tilt and zoom command. The list is copy-on-write because the
   * resend and watchdog activity can append from other threads while the test reads it.
   */
  public static class BCam extends BVideoCamera
  {
    final List<Object> sent = new CopyOnWriteArrayList<>();
    public void onMove(BVideoPanTiltEnum a) { sent.add(a); }
    public void onZoom(BVideoZoomEnum a) { sent.add(a); }
    /**
     * The preset actions are exposed and the ping does nothing, so no device is contacted.
     */
    public Action getMoveToPresetAction() { return moveToPreset; }
    public Action getStorePresetAction() { return storePreset; }
    public void doPing() {}
  }

  /**
   * Recorder whose stream and ping do nothing; the test only checks its fault state.
   */
  public static class BDvr extends BVideoDvr
  {
    public void streamToDestination(BPlaybackParams p, IVideoDestination d) {}
    public void doPing() {}
  }

  @Test
  void moveResendsUntilTheWatchdogStopsItAndUnsupportedZoomSendsNothing() throws Exception
  {
    Launcher launcher = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    BNet net = new BNet();
    BCam cam = new BCam();
    BDvr dvr = new BDvr();
    // Zoom support is never turned on, which is why the zoom command further down must not reach
    // onZoom.
    cam.getPtzSupport().setSupportsPanTilt(true);
    // With a 100 ms interval and a 350 ms watchdog, the move is sent at 0 ms and resent near 100,
    // 200 and 300 ms before the stop. The assertions only require two moves first and a stop last.
    cam.getControlTiming().setMoveInterval(BRelTime.make(100));
    cam.getControlTiming().setMoveWatchdogTimeout(BRelTime.make(350));
    net.add("cam", cam);
    net.add("dvr", dvr);
    launcher.getStation().add("Video", net);
    // A launcher run of "start" returns 0 when the station started.
    assertEquals(0, launcher.run(new StringReader("start")));

    // the recording server's licence feature is refused: it stays in fault
    assertTrue(dvr.isFatalFault());

    cam.move(BVideoPanTiltEnum.panLeftFast);
    cam.zoom(BVideoZoomEnum.zoomInFast);
    // the watchdog stops the move after its timeout; wait for the stop (a loaded machine may be slow)
    long until = System.currentTimeMillis() + 5000;
    while (!cam.sent.contains(BVideoPanTiltEnum.none) && System.currentTimeMillis() < until) Thread.sleep(20);
    // After the stop is seen, a further wait makes sure no resend follows it, so the last element
    // checked below is the stop itself.
    Thread.sleep(300);
    // A snapshot taken once keeps the size and element checks consistent with each other.
    List<Object> sent = List.copyOf(cam.sent);
    assertTrue(sent.size() >= 3, sent.toString());
    assertEquals(BVideoPanTiltEnum.panLeftFast, sent.get(0));
    assertEquals(BVideoPanTiltEnum.panLeftFast, sent.get(1));
    assertEquals(BVideoPanTiltEnum.none, sent.get(sent.size() - 1));
    assertFalse(sent.contains(BVideoZoomEnum.zoomInFast));
  }
}
