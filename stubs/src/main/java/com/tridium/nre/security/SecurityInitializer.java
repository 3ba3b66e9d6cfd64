// Stand-in for the host runtime's security set-up: security folder (system property "niagara.security.dir", else "security" in the station home), no FIPS mode.
package com.tridium.nre.security;

import java.io.File;

import javax.baja.sys.Sys;

public class SecurityInitializer
{
  public static SecurityInitializer getInstance() { return INSTANCE; }

  public ISecurityInfoProvider getSecurityInfoProvider()
  {
    return () -> {
      String dir = System.getProperty("niagara.security.dir");
      return dir != null ? new File(dir) : new File(Sys.getStationHome(), "security");
    };
  }

  public boolean isFips() { return false; }

  private static final SecurityInitializer INSTANCE = new SecurityInitializer();
}
