// Stand-in for the host runtime's security rules: this host keeps no trusted public keys of modules, so a TPK check refuses.
package com.tridium.nre.security;

import java.security.cert.X509Certificate;

public final class SecurityConstants
{
  /** Code signers must validate against a trust store. */
  public static boolean canCheckTpk() { return true; }

  /** Check the signer of a class against its module's trusted public key: none is known here. */
  public static void checkTpk(String className, X509Certificate signer)
  {
    throw new SecurityException("no trusted public key known for " + className);
  }

  private SecurityConstants() {}
}
