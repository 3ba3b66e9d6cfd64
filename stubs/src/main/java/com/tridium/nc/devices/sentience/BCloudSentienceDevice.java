// Stand-in for the host framework's cloud device: its exported points, histories and cloud commands. The cloud is not here: a ping fails.
package com.tridium.nc.devices.sentience;

import com.tridium.nc.BNiagaraCloudNetwork;
import com.tridium.nc.cmds.BCloudCommandsDeviceExt;
import com.tridium.nc.history.BCloudHistoryDeviceExt;
import com.tridium.nc.point.BCloudPointDeviceExt;
import com.tridium.nc.BCloudDevice;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCloudSentienceDevice
  extends BCloudDevice
{
  public static final Property points = newProperty(0, new BCloudPointDeviceExt(), null);
  public BCloudPointDeviceExt getPoints() { return (BCloudPointDeviceExt)get(points); }

  public static final Property histories = newProperty(0, new BCloudHistoryDeviceExt(), null);
  public BCloudHistoryDeviceExt getHistories() { return (BCloudHistoryDeviceExt)get(histories); }

  public static final Property commands = newProperty(0, new BCloudCommandsDeviceExt(), null);
  public BCloudCommandsDeviceExt getCommands() { return (BCloudCommandsDeviceExt)get(commands); }

  public Type getNetworkType() { return BNiagaraCloudNetwork.TYPE; }

  public void doPing() { pingFail("cloud not reachable"); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudSentienceDevice.class);
}
