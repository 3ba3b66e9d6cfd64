// Stand-in for the host framework's cloud network: the driver network of the cloud devices.
package com.tridium.nc;

import com.tridium.nc.devices.sentience.BCloudSentienceDevice;
import javax.baja.driver.BDeviceFolder;
import com.tridium.ndriver.BNNetwork;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraCloudNetwork
  extends BNNetwork
{
  /** The ord of the cloud connector the network's devices use. */
  public static final Property connectors = newProperty(0, BString.make(""), null);
  public BString getConnectors() { return (BString)get(connectors); }

  public static final Property useDriverIdForPointId = newProperty(0, false, null);
  public boolean getUseDriverIdForPointId() { return getBoolean(useDriverIdForPointId); }
  public void setUseDriverIdForPointId(boolean v) { setBoolean(useDriverIdForPointId, v, null); }

  /** The station's cloud network, or null. */
  public static BNiagaraCloudNetwork getNiagaraCloudNetwork() { return (BNiagaraCloudNetwork)Sys.lookupService(TYPE); }

  public Type getDeviceType() { return BCloudSentienceDevice.TYPE; }
  public Type getDeviceFolderType() { return BDeviceFolder.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraCloudNetwork.class);
}
