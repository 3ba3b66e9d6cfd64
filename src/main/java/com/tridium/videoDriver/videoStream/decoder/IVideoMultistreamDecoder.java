package com.tridium.videoDriver.videoStream.decoder;

import com.tridium.videoDriver.videoStream.BIVideoMultistreamServer;

import javax.baja.naming.BOrdList;

/**
 * IVideoMultistreamDecoder: reads the frames of a stream that carries several cameras; each
 * frame names the cameras it is for.
 */
public interface IVideoMultistreamDecoder
  extends IVideoDecoder
{
  /** The server the stream comes from: the cameras' ords are resolved against it. */
  BIVideoMultistreamServer getVideoSource();

  /** A frame of the multistream and the cameras it shows. */
  class MultistreamFrame
    extends VidFrame
  {
    /**
     * The ords of the cameras the frame is for, resolved against getVideoSource().
     */
    public BOrdList videoCameras;
  }
}
