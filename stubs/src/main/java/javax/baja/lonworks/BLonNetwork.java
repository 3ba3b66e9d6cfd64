// Stand-in for the host framework's LON network: the station's link to the LON devices through its local adapter.
package javax.baja.lonworks;

import java.io.IOException;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonNetwork
  extends BComponent
{
  /** Run work on the network's thread. */
  public void postAsync(Runnable r)
  {
    Thread t = new Thread(r, "LonNetwork:async");
    t.setDaemon(true);
    t.start();
  }

  /** Write a device's config data: the LON adapter is not here, so it fails as an absent one would. */
  protected void write(BNetworkConfig config, String name, byte[] data)
    throws IOException
  {
    throw new IOException("No LON adapter");
  }

  /** Read a device's config data back; the LON adapter is not here. */
  protected byte[] read(BNetworkConfig config, String name)
    throws IOException
  {
    throw new IOException("No LON adapter");
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonNetwork.class);
}
