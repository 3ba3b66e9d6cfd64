package com.tridium.videoDriver.ui.playback;

import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;

/**
 * PlaybackGroup: the group of a player's playback commands (play, pause, fast forward, ...),
 * one selected at a time. The group is told when its selected command is pressed again, so
 * the player can step up that mode (see BPlaybackButton's intensity).
 */
public abstract class PlaybackGroup
  extends ToggleCommandGroup<ToggleCommand>
{
  /** The selected command was pressed again. */
  public abstract void selected(ToggleCommand cmd);
}
