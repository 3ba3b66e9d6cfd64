package com.tridium.crypto.core.cert;

import java.security.MessageDigest;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.x500.X500Name;

/**
 * An X.509 certificate with the names and digests the framework shows and compares.
 */
public class NX509Certificate
{
  public static NX509Certificate make(X509Certificate cert)
  {
    return new NX509Certificate(cert);
  }

  protected NX509Certificate(X509Certificate cert)
  {
    this.cert = cert;
  }

  public X509Certificate getCertificate()
  {
    return cert;
  }

  public X500Name getSubjectDN()
  {
    // Parsed from the DER encoding, so the name keeps its encoded attributes and their order.
    return X500Name.getInstance(cert.getSubjectX500Principal().getEncoded());
  }

  public X500Name getIssuerDN()
  {
    return X500Name.getInstance(cert.getIssuerX500Principal().getEncoded());
  }

  /**
   * The SHA-1 digest of the encoded certificate, as colon separated upper case hex.
   */
  public String getSHA1Fingerprint() throws Exception
  {
    return toHex(digest("SHA-1", cert.getEncoded()));
  }

  /**
   * The SHA-256 digest of the certificate's encoded public key.
   */
  public static byte[] extractPublicKeyHash(X509Certificate cert) throws Exception
  {
    // Only the key's encoding is hashed, so a reissued certificate with the same key gives the
    // same hash.
    return digest("SHA-256", cert.getPublicKey().getEncoded());
  }

  private static byte[] digest(String alg, byte[] data) throws Exception
  {
    return MessageDigest.getInstance(alg).digest(data);
  }

  /**
   * For example, bytes 0x0A and 0xFF give "0A:FF". A 20 byte SHA-1 digest gives 59 characters.
   */
  private static String toHex(byte[] bytes)
  {
    StringBuilder sb = new StringBuilder();
    for (byte b : bytes)
    {
      if (sb.length() > 0) sb.append(':');
      // b & 0xff gives 0 to 255, so each byte prints as exactly two digits.
      sb.append(String.format("%02X", b & 0xff));
    }
    return sb.toString();
  }

  public String toString()
  {
    return getSubjectDN().toString();
  }

  private final X509Certificate cert;
}
