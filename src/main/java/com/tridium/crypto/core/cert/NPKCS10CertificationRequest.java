package com.tridium.crypto.core.cert;

import java.io.IOException;
import java.security.PublicKey;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;

/**
 * A PKCS#10 certificate signing request: its subject, public key and self-signature.
 */
public class NPKCS10CertificationRequest
{
  /**
   * Throws IOException where the bytes do not parse as an encoded request.
   */
  public NPKCS10CertificationRequest(byte[] encoded) throws IOException
  {
    this.csr = new JcaPKCS10CertificationRequest(encoded);
  }

  public PKCS10CertificationRequest getCsr()
  {
    return csr;
  }

  public X500Name getSubject()
  {
    return csr.getSubject();
  }

  public PublicKey getPublicKey() throws Exception
  {
    return csr.getPublicKey();
  }

  /**
   * Whether the request is signed by the private key of the public key it holds.
   */
  public boolean isSignatureValid()
  {
    try
    {
      // Any failure counts as an invalid signature rather than propagating, such as a key that
      // cannot be read or a signature algorithm with no verifier.
      return csr.isSignatureValid(new JcaContentVerifierProviderBuilder().build(csr.getPublicKey()));
    }
    catch (Exception e)
    {
      return false;
    }
  }

  public byte[] getEncoded() throws IOException
  {
    return csr.getEncoded();
  }

  private final JcaPKCS10CertificationRequest csr;
}
