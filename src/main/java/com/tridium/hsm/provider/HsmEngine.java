package com.tridium.hsm.provider;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.util.List;
import java.util.Map;

/**
 * Representation of the security engine and may hold some internal bookkeeping and metadata
 * about keys and other information.
 */
public interface HsmEngine
{
  /**
   * Callers supply an already computed hash; the engine signs it with the given key.
   */
  public abstract byte[] signHash(PrivateKey pk, byte[] hashXsecinfo) throws SignatureException;
  
  public abstract PublicKey getPublicKey(HsmIdentifier label);
  
  //returns the identifiers of the keys known to the engine
  public abstract List<HsmIdentifier> getKeyIdentifiers();
  
  /**
   * The class names are returned as strings, presumably for reflective loading.
   */
  public abstract String getSignatureClass();
  
  public abstract String getKeyStoreClass();
  
  //any other properties that might be needed by class to complete signing operations or load a key store
  public abstract Map<String, String> getProperties();
}
