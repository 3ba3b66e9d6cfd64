// Stand-in for the host framework's LON network: the station's link to the LON devices through its local adapter.
package javax.baja.lonworks;

import java.io.IOException;
import com.tridium.lonworks.loncomm.NLonComm;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonNetwork
  extends BComponent
{
  public static final Property lonCommConfig = newProperty(0, new BLonCommConfig(), null);
  public BLonCommConfig getLonCommConfig() { return (BLonCommConfig)get(lonCommConfig); }

  /** The comm to the local adapter named by the comm config. */
  public Object lonComm() { return lonComm; }

  /** Plug in the comm of the local adapter (the adapter is a device that is not here). */
  public void setLonComm(NLonComm comm) { lonComm = comm; }

  private NLonComm lonComm = new NLonComm();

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
