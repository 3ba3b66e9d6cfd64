package com.tridium.crypto.core.io;

/**
 * The framework's key store, trust stores and host exemptions.
 */
public interface ICoreCryptoManager
{
  ICoreKeyStore getKeyStore() throws Exception;

  ICoreTrustStore getUserTrustStore() throws Exception;

  ICoreTrustStore getSystemTrustStore() throws Exception;

  ICoreTrustStore getUserUntrustedStore() throws Exception;

  /**
   * Unlike the stores, getting the exemptions never throws.
   */
  ICoreExemptionStore getExemptionStore();
}
