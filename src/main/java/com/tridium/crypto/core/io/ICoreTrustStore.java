package com.tridium.crypto.core.io;

import java.security.KeyStore;

/**
 * A store of trusted (or explicitly untrusted) certificates.
 */
public interface ICoreTrustStore
{
  /**
   * Throws where the store's file cannot be read or loaded.
   */
  KeyStore getKeyStore() throws Exception;
}
