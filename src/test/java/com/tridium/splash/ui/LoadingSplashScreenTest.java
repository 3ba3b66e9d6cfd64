/*
 * Drives the splash singleton and counts the visible JWindows among all AWT windows. Each count is
 * taken only after an empty invokeAndWait has drained the events that the show and hide calls
 * queued before it.
 */
package com.tridium.splash.ui;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.*;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LoadingSplashScreenTest
{
  /** Shown twice, the splash is one window; hidden, it closes after its pause, and a later show opens a fresh one. */
  @Test
  void showOpensOneWindowAndHideClosesIt() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (run under xvfb-run)");
    LoadingSplashScreen splash = LoadingSplashScreen.getInstance();
    splash.show();
    splash.show();
    // invokeAndWait returns only after earlier queued events have run, so the count sees the state
    // those calls left.
    SwingUtilities.invokeAndWait(() -> {});
    assertEquals(1, shown());
    splash.hide();
    // 600 ms is slept so that hide's pause is over before the next count.
    Thread.sleep(600);
    SwingUtilities.invokeAndWait(() -> {});
    assertEquals(0, shown());
    splash.show();
    SwingUtilities.invokeAndWait(() -> {});
    assertEquals(1, shown());
    splash.hide();
  }

  private static long shown()
  {
    // Only visible JWindows are counted, so a hidden window still returned by Window.getWindows
    // does not count.
    return Arrays.stream(Window.getWindows()).filter(w -> w instanceof JWindow && w.isVisible()).count();
  }
}
