// Stand-in for the host platform's TCP/IP service: its settings hold this machine's network adapters, read once when first asked for.
package com.tridium.platform.tcpip;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import javax.baja.sys.*;

import com.tridium.platform.BPlatformService;

public class BTcpIpPlatformService
  extends BPlatformService
{
  public static final Property settings = newProperty(Flags.TRANSIENT, new BTcpIpHostSettings(), null);
  public BTcpIpHostSettings getSettings() { return (BTcpIpHostSettings)get(settings); }

  /** Read the adapters from the machine, once. */
  public synchronized void checkPropertiesLoaded()
  {
    if (loaded) return;
    loaded = true;
    try
    {
      for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces()))
      {
        BTcpIpAdapterSettings a = new BTcpIpAdapterSettings();
        a.setAdapterId(n.getName());
        a.setDescription(n.getDisplayName());
        a.setIsAdapterEnabled(n.isUp());
        for (InetAddress i : Collections.list(n.getInetAddresses()))
          if (i instanceof Inet4Address) { a.setIpAddress(i.getHostAddress()); break; }
        getSettings().getAdapters().add(null, a);
      }
    }
    catch (java.io.IOException e)
    {
      throw new BajaRuntimeException(e);
    }
  }

  private boolean loaded;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTcpIpPlatformService.class);
}
