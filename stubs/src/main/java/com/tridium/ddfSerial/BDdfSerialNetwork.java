// Stand-in for the host's dev-driver serial network: its serial port settings, communicator and discovery preferences.
package com.tridium.ddfSerial;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.serial.BSerialHelper;
import javax.baja.sys.*;

import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddf.discover.BDdfDiscoveryPreferences;

public abstract class BDdfSerialNetwork
  extends BDeviceNetwork
{
  public static final Property serialPortConfig = newProperty(0, new BSerialHelper(), null);
  public BSerialHelper getSerialPortConfig() { return (BSerialHelper)get(serialPortConfig); }

  public static final Property discoveryPreferences = newProperty(0, new BDdfDiscoveryPreferences(), null);
  public BDdfDiscoveryPreferences getDiscoveryPreferences() { return (BDdfDiscoveryPreferences)get(discoveryPreferences); }

  public BValue getCommunicator() { return get("communicator"); }
  public BDdfCommunicator getDdfCommunicator() { BValue c = get("communicator"); return c instanceof BDdfCommunicator ? (BDdfCommunicator)c : null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfSerialNetwork.class);
}
