// Stand-in for the host framework's system platform service (host settings, reboot through the platform daemon).
package com.tridium.platform;

import java.io.IOException;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSystemPlatformService
  extends BPlatformService
{
  /** Ask the platform daemon to reboot the host: no daemon runs on this machine. */
  public void reboot() throws Exception
  {
    throw new IOException("platform daemon not available: cannot reboot");
  }

  public void checkPropertiesLoaded() {}

  /** Write a line to the platform's system log: kept in the station's log here. */
  public void systemLog(int level, String msg) { java.util.logging.Logger.getLogger("platform").info(msg); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemPlatformService.class);
}
