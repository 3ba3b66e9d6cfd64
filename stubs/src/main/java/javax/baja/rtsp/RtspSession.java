// Stand-in for the framework's RTSP/RTP module: a session, with the SDP the camera described it in.
package javax.baja.rtsp;

public class RtspSession
{
  public RtspSession(String sdpString) { this.sdpString = sdpString == null ? "" : sdpString; }

  public final String sdpString;
}
