package com.tridium.crypto.core.cert;

import java.security.cert.X509Certificate;

/**
 * A host whose certificate the user chose to allow although it did not validate:
 * the certificate seen, the hash of its public key, and whether it is approved.
 */
public class NHostExemption
{
  /**
   * Throws where the public key cannot be hashed. The SHA-256 hash is taken once here and kept for
   * the exemption's lifetime.
   */
  public NHostExemption(String host, X509Certificate cert, boolean approved) throws Exception
  {
    this.host = host;
    this.certificate = NX509Certificate.make(cert);
    this.publicKeyHash = NX509Certificate.extractPublicKeyHash(cert);
    this.approved = approved;
  }

  public String getHost() { return host; }

  public NX509Certificate getCertificate() { return certificate; }

  /**
   * Returns a copy each time, so a caller changing the array cannot alter the exemption.
   */
  public byte[] getPublicKeyHash() { return publicKeyHash.clone(); }

  public boolean getApproved() { return approved; }

  private final String host;
  private final NX509Certificate certificate;
  private final byte[] publicKeyHash;
  private final boolean approved;
}
