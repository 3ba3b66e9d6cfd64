/*
 * Implements a widget that paints the latest decoded frame of a camera stream, or a text message
 * when there is no frame to paint. A stream pipeline pushes state in through the player interface:
 * setVideoDecoder supplies the decoder that also does the painting, updateVideoFrame stores a
 * frame and clears the message, and setMessage and resetImage change what is shown. Each of these
 * except setVideoDecoder repaints. paint and getShownText read the same frame and message fields,
 * and the reloadVideo topic carries playback parameters to listeners.
 */
package com.tridium.videoDriver.ui;

import com.tridium.videoDriver.BIVideoPlayer;
import com.tridium.videoDriver.enums.BFoxVideoStreamEnum;
import com.tridium.videoDriver.ui.multistream.BVideoMultistreamPaneForView;
import com.tridium.videoDriver.ui.videoStream.IVideoImagePainter;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import javax.baja.gx.Graphics;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * BVideoPlayer shows the frames of one camera's video stream, or a message (a fault,
 * "loading") where there are none.
 */
@NiagaraType
@NiagaraProperty(
  name = "videoStreamFox",
  type = "BFoxVideoStreamEnum",
  defaultValue = "BFoxVideoStreamEnum.inherit"
)
@NiagaraTopic(
  name = "reloadVideo",
  eventType = "BPlaybackParams"
)
public class BVideoPlayer
  extends BWidget
  implements BIVideoPlayer
{
  public static final Property videoStreamFox = newProperty(0, BFoxVideoStreamEnum.inherit, null);

  @Override
  public BFoxVideoStreamEnum getVideoStreamFox() { return (BFoxVideoStreamEnum)get(videoStreamFox); }

  public void setVideoStreamFox(BFoxVideoStreamEnum v) { set(videoStreamFox, v, null); }

  public static final Topic reloadVideo = newTopic(0, null);

  public void fireReloadVideo(BPlaybackParams event) { fire(reloadVideo, event, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BVideoPlayer.class);

////////////////////////////////////////////////////////////////
// BIVideoPlayer
////////////////////////////////////////////////////////////////

  @Override
  public void resetImage()
  {
    // Clearing the frame makes paint fall back to the message, or draw nothing if there is none.
    frame = null;
    repaint();
  }

  @Override
  public void setMessage(String message)
  {
    this.message = message;
    repaint();
  }

  @Override
  public void setVideoDecoder(IVideoDecoder videoDecoder)
  {
    // No repaint here: paint only uses the decoder once a frame is set, so the new decoder shows
    // from the next repaint.
    this.videoDecoder = videoDecoder;
  }

  /** A new frame replaces the message. */
  @Override
  public void updateVideoFrame(VidFrame newFrame)
  {
    frame = newFrame;
    // Clearing the message makes getShownText describe the frame instead of stale text.
    message = null;
    repaint();
  }

  @Override
  public BPlaybackParams getPlaybackParams() { return playbackParams; }

  /** The multistream pane of the view this player is shown in, or null. */
  public BVideoMultistreamPaneForView getMultistreamPaneForView() { return multistreamPaneForView; }

  public void setMultistreamPaneForView(BVideoMultistreamPaneForView pane) { multistreamPaneForView = pane; }

  @Override
  public Topic getReloadVideoTopic() { return reloadVideo; }

////////////////////////////////////////////////////////////////
// Paint
////////////////////////////////////////////////////////////////

  /** The decoder paints its image where it can; otherwise the message is shown. */
  @Override
  public void paint(Graphics g)
  {
    // A frame whose decoder cannot paint shows the message instead, and nothing when the message
    // is null too.
    if (frame != null && videoDecoder instanceof IVideoImagePainter)
      ((IVideoImagePainter)videoDecoder).paintImage(g, this);
    else if (message != null)
      g.drawString(message, 0, getHeight() / 2);
  }

  @Override
  public String getShownText()
  {
    if (message != null) return message;
    if (frame == null) return "";
    // For example, a frame of 2048 bytes with no time index gives "frame 2048 bytes"; null raw
    // data counts as 0 bytes.
    return "frame " + (frame.rawData == null ? 0 : frame.rawData.getLength()) + " bytes"
      + (frame.timeIndex == null ? "" : " at " + frame.timeIndex);
  }

  protected String message;
  protected IVideoDecoder videoDecoder;
  protected VidFrame frame;
  /**
   * Created once with the struct's defaults and returned by getPlaybackParams; nothing in this
   * class replaces it.
   */
  protected BPlaybackParams playbackParams = new BPlaybackParams();
  protected BVideoMultistreamPaneForView multistreamPaneForView;
}
