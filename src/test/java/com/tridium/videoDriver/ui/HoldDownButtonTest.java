/*
 * Defines BCam, a video camera whose move action records each argument in a list, and a bounded
 * waitFor. The other video tests in this package use both. The test binds a hold-down button to
 * the camera, gives its mouse-down and mouse-release handlers a slot and value, and checks the
 * recorded moves after presses and releases.
 */
package com.tridium.videoDriver.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.nvideo.camera.BVideoCamera;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.ui.holdDownButton.px.BHoldDownPxBinding;
import com.tridium.videoDriver.ui.holdDownButton.px.BHoldDownPxButton;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Launcher;
import org.junit.jupiter.api.Test;

/** A hold-down Px button's binding: pressing engages one slot of the bound camera, releasing another. */
class HoldDownButtonTest
{
  /**
   * Public and static so the other tests in the package can create it and add it to their
   * stations.
   */
  public static class BCam extends BVideoCamera
  {
    /**
     * A CopyOnWriteArrayList lets moves be appended from the thread running the action while the
     * test thread polls the size and reads the list.
     */
    final List<BVideoPanTiltEnum> moves = new CopyOnWriteArrayList<>();
    public void doMove(BVideoPanTiltEnum a) { moves.add(a); }
    public Action getMoveToPresetAction() { return moveToPreset; }
    public Action getStorePresetAction() { return storePreset; }
    public void doPing() {}
  }

  static void waitFor(List<?> l, int n) throws InterruptedException
  {
    // Gives up silently after 5 s, so callers find a timeout through their own assertions on the
    // list.
    long until = System.currentTimeMillis() + 5000;
    while (l.size() < n && System.currentTimeMillis() < until) Thread.sleep(10);
  }

  @Test
  void pressMovesTheCameraAndReleaseStopsIt() throws Exception
  {
    Launcher launcher = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    BCam cam = new BCam();
    launcher.getStation().add("Cam", cam);
    BHoldDownPxButton button = new BHoldDownPxButton();
    BHoldDownPxBinding binding = new BHoldDownPxBinding();
    binding.setOrd(BOrd.make("slot:/Cam"));
    binding.getOnMouseDown().setSlot("move");
    binding.getOnMouseDown().setValue(BVideoPanTiltEnum.panLeftFast);
    // The release slot is written with a leading slash, unlike the press slot, and the test
    // expects it to reach the same move action.
    binding.getOnMouseRelease().setSlot("/move");
    binding.getOnMouseRelease().setValue(BVideoPanTiltEnum.none);
    button.add("binding", binding);
    binding.bind();

    button.mousePressed(null);
    // A second press with no release in between must add nothing: the exact list below holds a
    // single panLeftFast.
    button.mousePressed(null);
    waitFor(cam.moves, 1);
    button.mouseReleased(null);
    waitFor(cam.moves, 2);
    // The extra 100 ms lets any stray move arrive before the exact list is compared.
    Thread.sleep(100);
    assertEquals(List.of(BVideoPanTiltEnum.panLeftFast, BVideoPanTiltEnum.none), cam.moves);

    // a property slot is set; a slot the camera lacks engages nothing
    binding.getOnMouseDown().setSlot("noSuchSlot");
    binding.getOnMouseRelease().setSlot("enabled");
    binding.getOnMouseRelease().setValue(BBoolean.FALSE);
    button.mousePressed(null);
    button.mouseReleased(null);
    assertFalse(cam.getEnabled());
    Thread.sleep(100);
    // Still two, so neither the press on the missing slot nor the release on enabled invoked move.
    assertEquals(2, cam.moves.size());
  }
}
