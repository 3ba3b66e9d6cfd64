// Stand-in for the framework's RTSP/RTP module: the RTP packets of a session received on a UDP socket.
package javax.baja.rtsp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

public class RtpStream
  extends InputStream
{
  public RtpStream(RtspSession session, DatagramSocket socket)
  {
    this.session = session;
    this.socket = socket;
  }

  /** The next packet; null when none comes within the socket's timeout. */
  public RtpPacket readPacket() throws IOException
  {
    DatagramPacket dp = new DatagramPacket(new byte[65536], 65536);
    try { socket.receive(dp); }
    catch (SocketTimeoutException e) { return null; }
    if (dp.getLength() < 12) return null;
    RtpPacket p = new RtpPacket(dp.getData(), dp.getLength());
    int gap = (p.sequence - lastSequence - 1) & 0xFFFF;
    if (packets > 0 && gap < 0x8000) lost += gap;
    lastSequence = p.sequence;
    packets++;
    bytes += dp.getLength();
    if (p.marker) frames++;
    return p;
  }

  /** The payloads of the packets up to the one with the marker bit. */
  public byte[] readFrame() throws IOException
  {
    ByteArrayOutputStream frame = new ByteArrayOutputStream();
    RtpPacket p;
    do
    {
      p = readPacket();
      if (p == null) break;
      frame.write(p.payload, 0, p.pay_length);
    }
    while (!p.marker);
    return frame.toByteArray();
  }

  public int read() throws IOException { throw new IOException("RTP is read by packet or frame"); }

  public String getBandwidth() { return bytes + " bytes"; }
  public int getFrameCount() { return frames; }
  public int getPacketCount() { return packets; }
  public int getPacketLoss() { return packets + lost == 0 ? 0 : (int)(100L * lost / (packets + lost)); }
  public int numPacketLost() { return lost; }
  public int getPort() { return socket.getLocalPort(); }
  public int getUdpBufferSize() { try { return socket.getReceiveBufferSize(); } catch (IOException e) { return 0; } }

  public final RtspSession session;
  private final DatagramSocket socket;
  private int packets, frames, lost, lastSequence;
  private long bytes;
}
