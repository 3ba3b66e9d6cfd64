/*
 * Runs device discovery for the OPC device manager. It finds the OPC network behind the manager's
 * current view, asks the user for a host address, and submits a discovery job, which the learn
 * pane then holds and the manager watches for events.
 */
package com.tridium.opc.client.ui;

import com.tridium.opc.client.BOpcDeviceFolder;
import com.tridium.opc.client.BOpcNetwork;

import javax.baja.driver.ui.device.DeviceController;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.ui.BDialog;
import javax.baja.ui.CommandArtifact;

public class OpcDeviceController
    extends DeviceController
{
  public OpcDeviceController(BOpcDeviceManager mgr)
  {
    super(mgr);
  }
  
  public final CommandArtifact doDiscover(Context cx)
    throws Exception
  {
    super.doDiscover(cx);
    // The current value is either the network itself or a device folder that leads to it; any
    // other type fails the folder cast.
    BObject current = getManager().getCurrentValue();
    BOpcNetwork net = null;
    if (current instanceof BOpcNetwork)
      net = (BOpcNetwork)current;
    else
      net = ((BOpcDeviceFolder)current).getOpcNetwork();

    BValue args = getDiscoveryArgs(net);
    
    // A cancelled prompt gives null, so no job is submitted and discovery ends quietly.
    if (args == null)
      return null;
    getManager().getLearn().setJob(net.submitDeviceDiscoveryJob(args));
    getManager().registerForComponentEvents(getManager().getLearn().getJob());
    return null;
  }
  
  public BValue getDiscoveryArgs(BOpcNetwork net)
  {
    // The prompt is filled with "localhost" as the default address.
    String input = BDialog.prompt(getManager(), net.lex("deviceMgr.address"), "localhost", 20);
    if (input == null)
      return null;
    return BString.make(input);
  }
}
