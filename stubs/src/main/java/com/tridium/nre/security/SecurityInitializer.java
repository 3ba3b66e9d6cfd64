// Stand-in for the host runtime's security set-up: security folder (system property "niagara.security.dir", else "security" in the station home), no FIPS mode.
package com.tridium.nre.security;

import java.io.File;

import javax.baja.sys.Sys;

public class SecurityInitializer
  implements ISecurityInitializer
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

  /** The runtime's crypto provider, installed in the JVM's providers as the host does at boot. */
  public ICryptoProvider getCryptoProvider()
  {
    if (java.security.Security.getProvider(CRYPTO.getName()) == null) java.security.Security.addProvider(CRYPTO);
    return () -> CRYPTO;
  }

  private static final java.security.Provider CRYPTO = new org.bouncycastle.jce.provider.BouncyCastleProvider();

  private static final SecurityInitializer INSTANCE = new SecurityInitializer();
}
