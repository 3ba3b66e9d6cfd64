// Stand-in for the framework's RTSP/RTP module: one RTP packet (RFC 3550 fixed header, no extension).
package javax.baja.rtsp;

public class RtpPacket
{
  public RtpPacket(byte[] data, int length)
  {
    int cc = data[0] & 0x0F;
    marker = (data[1] & 0x80) != 0;
    sequence = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
    int head = 12 + 4 * cc;
    pay_length = Math.max(0, length - head);
    payload = java.util.Arrays.copyOfRange(data, head, head + pay_length);
  }

  public final boolean marker;
  public final int sequence;
  public final byte[] payload;
  public final int pay_length;
}
