/*
 * Builds decoders from the Axis video agent for two camera setups and feeds each one a hand-made
 * stream. For a default camera it writes a multipart stream of two JPEGs, one whose comment
 * segment holds a camera timestamp and one with a plain text comment, and checks that each frame
 * comes back whole, with a time index only for the first. For a camera set to RTSP with H.264 it
 * sends three RTP packets over loopback UDP and checks that they are joined into one frame that
 * starts with the SDP's parameter sets.
 */
package com.tridium.naxisVideo;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.naxisVideo.ui.AxisFfmpegMpeg4Decoder;
import com.tridium.naxisVideo.ui.AxisVideoMjpegDecoder;
import com.tridium.naxisVideo.ui.BAxisVideoAgent;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Calendar;
import javax.baja.rtsp.RtpStream;
import javax.baja.rtsp.RtspSession;
import org.baja.ffmpeg.enums.BCodecIdEnum;
import org.junit.jupiter.api.Test;

/** The Axis camera agent's decoders: motion JPEG with the camera's timestamp comment, H.264 from RTP fragments. */
class AxisDecoderTest
{
  /**
   * Narrows each int to a byte, so values such as 0xFF can be written without a cast at every
   * call.
   */
  static byte[] bytes(int... v) { byte[] b = new byte[v.length]; for (int i = 0; i < v.length; i++) b[i] = (byte)v[i]; return b; }

  /**
   * The comment segment's length counts its own two length bytes and is written as a single low
   * byte after a zero high byte, so a comment may be at most 253 bytes.
   */
  static byte[] jpeg(byte[] comment)
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    b.writeBytes(bytes(0xFF, 0xD8, 0xFF, 0xFE, 0, comment.length + 2));
    b.writeBytes(comment);
    // a header segment whose data holds an end-of-image pair, then the scan with a stuffed 0xFF and a restart marker
    b.writeBytes(bytes(0xFF, 0xDB, 0, 4, 0xFF, 0xD9, 0xFF, 0xDA, 0, 2, 0x12, 0xFF, 0x00, 0x34, 0xFF, 0xD0, 0x56, 0xFF, 0xD9));
    return b.toByteArray();
  }

  @Test
  void mjpegFramesCarryTheCamerasTimestamp() throws Exception
  {
    BAxisVideoCamera cam = new BAxisVideoCamera();
    // A default camera with default playback parameters yields the motion JPEG decoder.
    IVideoDecoder d = new BAxisVideoAgent().makeVideoDecoder(cam, new BPlaybackParams());
    assertTrue(d instanceof AxisVideoMjpegDecoder);

    // seconds since the epoch in the camera's local time (past 2^31), and hundredths
    byte[] axis = jpeg(bytes(0x0A, 0x01, 0x80, 0x00, 0x00, 0x10, 25));
    byte[] other = jpeg("made by hand".getBytes());
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // Each JPEG follows a boundary line and a Content-Type header in the style of an HTTP
    // multipart stream.
    stream.writeBytes("--myboundary\r\nContent-Type: image/jpeg\r\n\r\n".getBytes());
    stream.writeBytes(axis);
    stream.writeBytes("\r\n--myboundary\r\nContent-Type: image/jpeg\r\n\r\n".getBytes());
    stream.writeBytes(other);
    d.setVideoInputStream(new ByteArrayInputStream(stream.toByteArray()));

    VidFrame f1 = d.readFrame();
    // The frame must come back byte for byte, so the reader has to stop at the real end-of-image
    // and not at the pair inside the header data or the stuffed 0xFF in the scan.
    assertArrayEquals(axis, f1.rawData.getBytes());
    Calendar c = Calendar.getInstance();
    long local = 0x80000010L * 1000 + 250;
    // 0x80000010 is 2147483664 seconds; times 1000 plus 25 hundredths gives the local millis, and
    // subtracting the zone and daylight offsets that apply now gives UTC. The L suffix keeps the
    // product from overflowing int.
    assertEquals(local - (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)), f1.timeIndex.getMillis());
    VidFrame f2 = d.readFrame();
    assertArrayEquals(other, f2.rawData.getBytes());
    // A comment that is not the camera's timestamp leaves the frame without a time index.
    assertNull(f2.timeIndex);
  }

  @Test
  void h264FrameIsRebuiltFromFragmentsWithTheParameterSetsAhead() throws Exception
  {
    BAxisVideoCamera cam = new BAxisVideoCamera();
    // Using the RTSP stream with H.264 as the high-compression codec selects the ffmpeg decoder.
    cam.setUseRtspStream(true);
    cam.setHighCompressionCodec(BCodecIdEnum.ffmpeg_CODEC_ID_H264);
    IVideoDecoder d = new BAxisVideoAgent().makeVideoDecoder(cam, new BPlaybackParams());
    assertTrue(d instanceof AxisFfmpegMpeg4Decoder);

    try (DatagramSocket rx = new DatagramSocket(0, InetAddress.getLoopbackAddress());
         DatagramSocket tx = new DatagramSocket(0, InetAddress.getLoopbackAddress()))
    {
      // With a 200 ms timeout a lost datagram makes the read fail rather than block the test.
      rx.setSoTimeout(200);
      // packetization-mode=1 allows FU-A fragments, and sprop-parameter-sets carries the two
      // base64 parameter sets that the decoder has to put ahead of the slice.
      String sdp = "v=0\nm=video 0 RTP/AVP 96\na=fmtp:96 packetization-mode=1; sprop-parameter-sets=Z0IAHg==,aM4G4g==\n";
      d.setVideoInputStream(new RtpStream(new RtspSession(sdp), rx));
      // FU-A fragments of an IDR slice: start, middle, end (marker)
      int[][] fu = { {0x85, 0xA1}, {0x05, 0xB2}, {0x45, 0xC3} };
      for (int i = 0; i < fu.length; i++)
      {
        // A 12-byte RTP header: version 2, payload type 96 with the marker bit added on the last
        // packet, sequence number i, timestamp 0 and SSRC 1. Then comes FU indicator 0x7C,
        // followed by the FU header and one byte of payload.
        byte[] p = bytes(0x80, 0x60 | (i == 2 ? 0x80 : 0), 0, i, 0, 0, 0, 0, 0, 0, 0, 1, 0x7C, fu[i][0], fu[i][1]);
        tx.send(new DatagramPacket(p, p.length, rx.getLocalSocketAddress()));
      }
      VidFrame f = d.readFrame();
      // Each NAL unit gets a 0,0,0,1 start code; the rebuilt slice header 0x65 combines the
      // indicator's top bits (0x60) with the FU header's type 5, followed by the three payload
      // bytes in order.
      assertArrayEquals(bytes(0, 0, 0, 1, 0x67, 0x42, 0x00, 0x1E, 0, 0, 0, 1, 0x68, 0xCE, 0x06, 0xE2,
        0, 0, 0, 1, 0x65, 0xA1, 0xB2, 0xC3), f.rawData.getBytes());
    }
  }
}
