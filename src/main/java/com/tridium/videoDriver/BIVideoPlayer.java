package com.tridium.videoDriver;

import com.tridium.videoDriver.enums.BFoxVideoStreamEnum;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 * BIVideoPlayer: a widget that shows the frames of a video stream, or a message where there
 * are none.
 */
@NiagaraType
public interface BIVideoPlayer extends BInterface
{
  /** Drop the image shown. */
  void resetImage();

  /** Show a message (a fault, "loading") in place of video. */
  void setMessage(String message);

  /** The decoder the frames come from. */
  void setVideoDecoder(IVideoDecoder videoDecoder);

  /** Show the next frame. */
  void updateVideoFrame(VidFrame newFrame);

  /** What the player asks its source to stream. */
  BPlaybackParams getPlaybackParams();

  /** The topic the player fires to have its video streamed again. */
  Topic getReloadVideoTopic();

  /** Whether the video comes through the station's connection or straight from the source. */
  BFoxVideoStreamEnum getVideoStreamFox();

  /**
   * The type implementors register under; players are recognised by checking against it.
   */
  Type TYPE = Sys.loadType(BIVideoPlayer.class);
}
