package com.tridium.videoDriver.videoStream.decoder;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BAbsTime;

/**
 * VidFrame: one frame read from a video stream: its encoded bytes and, where the stream
 * carries it, the time it was taken.
 */
public class VidFrame
{
  public ByteBuffer rawData;
  /**
   * Null where the stream carries no time for the frame.
   */
  public BAbsTime timeIndex;
}
