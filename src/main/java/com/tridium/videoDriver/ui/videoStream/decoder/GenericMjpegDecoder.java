package com.tridium.videoDriver.ui.videoStream.decoder;

import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import javax.baja.nre.util.ByteBuffer;

/**
 * GenericMjpegDecoder: reads the JPEG images of a motion-JPEG stream one by one, from the start
 * of image marker to the end of image marker, skipping whatever lies between them (multipart
 * boundaries and headers). Each comment segment of an image is handed to processJpegComment,
 * where a camera's decoder reads what its cameras put there.
 */
public class GenericMjpegDecoder implements IVideoDecoder
{
  @Override
  public void setVideoInputStream(InputStream in)
  {
    this.in = in;
  }

  @Override
  public VidFrame readFrame() throws Exception
  {
    VidFrame vf = new VidFrame();
    readFrameData(vf);
    return vf;
  }

  public void readFrameData(VidFrame vf) throws IOException
  {
    ByteBuffer jpeg = new ByteBuffer();
    // start of image
    int prev = next();
    int b;
    while (!((b = next()) == SOI && prev == 0xFF)) prev = b;
    jpeg.write(0xFF);
    jpeg.write(SOI);
    // segments up to the start of scan
    while (true)
    {
      int marker = marker();
      jpeg.write(0xFF);
      jpeg.write(marker);
      // An end of image before any start of scan ends the frame with headers only.
      if (marker == EOI) { vf.rawData = jpeg; return; }
      // Standalone markers carry no length field, so nothing more is read for them.
      if (marker == TEM || (marker >= RST0 && marker <= RST7)) continue;
      // A big-endian length that counts its own two bytes: 0x00 0x10 is 16, followed by 14 payload
      // bytes.
      int len = (next() << 8) | next();
      jpeg.write(len >> 8);
      jpeg.write(len & 0xFF);
      int from = jpeg.size();
      for (int i = 2; i < len; i++) jpeg.write(next());
      // toByteArray holds every byte written so far, so the comment begins at from and is len - 2
      // bytes long.
      if (marker == COM) processJpegComment(vf, jpeg.toByteArray(), from, len - 2);
      if (marker == SOS) break;
    }
    // entropy-coded data up to the end of image: 0xFF there is followed by 0 or a restart marker
    prev = 0;
    while (true)
    {
      b = next();
      jpeg.write(b);
      if (prev == 0xFF && b == EOI) break;
      prev = b;
    }
    vf.rawData = jpeg;
  }

  /**
   * A comment segment of the frame's image: len bytes of buffer from from. Comments of no known
   * kind carry nothing the frame needs.
   */
  protected void processJpegComment(VidFrame vf, byte[] buffer, int from, int len)
  {
  }

  private int marker() throws IOException
  {
    int b = next();
    // A byte other than FF where a marker belongs abandons the frame. Any FF fill bytes before the
    // marker code are skipped.
    if (b != 0xFF) throw new IOException("JPEG marker expected, got " + b);
    while (b == 0xFF) b = next();
    return b;
  }

  private int next() throws IOException
  {
    int b = in.read();
    // A stream that ends mid-frame throws, so a partial frame is never returned.
    if (b < 0) throw new EOFException("end of video stream");
    return b;
  }

  private static final int SOI = 0xD8, EOI = 0xD9, SOS = 0xDA, COM = 0xFE, TEM = 0x01, RST0 = 0xD0, RST7 = 0xD7;

  protected InputStream in;
}
