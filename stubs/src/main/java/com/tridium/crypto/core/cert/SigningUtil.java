// Stand-in for the host crypto core's code signing checks: a detached CMS signature over the bytes, by a trusted signer.
package com.tridium.crypto.core.cert;

import java.security.KeyStore;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Enumeration;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;

public final class SigningUtil
{
  /**
   * Check that the signature signs the data and that each signer's certificate, or its issuer's,
   * is in one of the trust stores; CertificateNotTrustedException where it is not.
   */
  public static void verifySignature(byte[] data, byte[] signature, KeyStore[] trustStores) throws Exception
  {
    CMSSignedData signed = new CMSSignedData(new CMSProcessableByteArray(data), signature);
    Collection<SignerInformation> signers = signed.getSignerInfos().getSigners();
    if (signers.isEmpty()) throw new SignatureException("No signer");
    for (SignerInformation si : signers)
    {
      @SuppressWarnings("unchecked")
      Collection<X509CertificateHolder> match = signed.getCertificates().getMatches(si.getSID());
      if (match.isEmpty()) throw new SignatureException("No signer certificate");
      X509Certificate cert = new JcaX509CertificateConverter().getCertificate(match.iterator().next());
      if (!si.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert))) throw new SignatureException("Signature does not match");
      if (!trusted(cert, trustStores)) throw new CertificateNotTrustedException(cert);
    }
  }

  /** Whether the signature carries a time stamp of its signing. */
  public static boolean isTimestamped(byte[] data, byte[] signature) throws Exception
  {
    CMSSignedData signed = new CMSSignedData(new CMSProcessableByteArray(data), signature);
    for (SignerInformation si : signed.getSignerInfos().getSigners())
      if (si.getUnsignedAttributes() == null || si.getUnsignedAttributes().get(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken) == null)
        return false;
    return true;
  }

  private static boolean trusted(X509Certificate cert, KeyStore[] stores) throws Exception
  {
    for (KeyStore ks : stores)
    {
      if (ks == null) continue;
      if (ks.getCertificateAlias(cert) != null) return true;
      for (Enumeration<String> e = ks.aliases(); e.hasMoreElements(); )
      {
        Certificate c = ks.getCertificate(e.nextElement());
        if (c instanceof X509Certificate && ((X509Certificate)c).getSubjectX500Principal().equals(cert.getIssuerX500Principal()))
        {
          try { cert.verify(c.getPublicKey()); return true; }
          catch (Exception notIssuer) {}
        }
      }
    }
    return false;
  }

  private SigningUtil() {}
}
