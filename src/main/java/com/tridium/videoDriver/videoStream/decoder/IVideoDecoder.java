package com.tridium.videoDriver.videoStream.decoder;

import java.io.InputStream;

/**
 * IVideoDecoder: reads the frames of one video stream.
 */
public interface IVideoDecoder
{
  /** The stream the frames are read from. */
  void setVideoInputStream(InputStream in);

  /** The next frame; its raw data is empty when the stream gave none. */
  VidFrame readFrame() throws Exception;

  /** The decoder of the multistream (several cameras) this stream is part of: none for a stream of one camera. */
  default IVideoMultistreamDecoder getMultistreamDecoder() { return null; }
}
