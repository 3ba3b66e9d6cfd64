package com.tridium.crypto.core.io;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

/**
 * A key store of the framework, kept in a file.
 */
public interface ICoreKeyStore
{
  KeyStore getKeyStore() throws Exception;

  /**
   * The certificate stored under the alias, or null where there is none.
   */
  X509Certificate getCertificate(String alias) throws Exception;
}
