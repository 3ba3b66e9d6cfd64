// Stand-in for the host runtime's facts about where its security files (key and trust stores) are kept.
package com.tridium.nre.security;

import java.io.File;

public interface ISecurityInfoProvider
{
  /** The folder of the user's key store, trust stores and exemptions. */
  File getSecurityDir();

  /** The runtime's key ring. */
  default KeyRing getKeyRing() { return KeyRing.INSTANCE; }
}
