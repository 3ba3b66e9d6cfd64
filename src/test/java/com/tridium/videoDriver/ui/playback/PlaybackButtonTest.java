/*
 * Two toggle commands share a playback group whose selected callback records its argument.
 * Invoking the play button raises its intensity by one each time, and selecting pause in between
 * resets it.
 */
package com.tridium.videoDriver.ui.playback;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import javax.baja.ui.ToggleCommand;
import org.junit.jupiter.api.Test;

/** A playback button's intensity climbs while its command stays selected, and its group hears each repeat. */
class PlaybackButtonTest
{
  @Test
  void repeatedPressesStepUpTheIntensity()
  {
    List<ToggleCommand> repeats = new ArrayList<>();
    // Only repeat invocations of an already selected command are expected to reach this callback.
    PlaybackGroup group = new PlaybackGroup() { public void selected(ToggleCommand c) { repeats.add(c); } };
    ToggleCommand play = new ToggleCommand(null, "play"), pause = new ToggleCommand(null, "pause");
    group.add(play);
    group.add(pause);
    BPlaybackButton playButton = new BPlaybackButton(play), pauseButton = new BPlaybackButton(pause);

    playButton.doInvokeAction(null);
    assertEquals(1, playButton.getIntensity());
    assertSame(play, group.getSelected());
    playButton.doInvokeAction(null);
    playButton.doInvokeAction(null);
    assertEquals(3, playButton.getIntensity());
    // Three presses give two entries: the first press selects play, and the next two are repeats.
    assertEquals(List.of(play, play), repeats);

    pauseButton.doInvokeAction(null);
    playButton.doInvokeAction(null);
    // The pause in between makes this press a fresh selection, so the intensity starts again at 1.
    assertEquals(1, playButton.getIntensity());
  }
}
