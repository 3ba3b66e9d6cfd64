// Stand-in for the host framework's certificate maker: self-signed X.509 certificates made with BouncyCastle.
package javax.baja.security.crypto;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.baja.nre.security.IKeyPurpose;
import javax.baja.nre.security.IX509CertificateEntry;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class X509CertificateFactory
{
  public static X509CertificateFactory getInstance() { return INSTANCE; }

  /**
   * Make a certificate of the key pair's public key, signed with its private key.
   * subjectAltNames: DNS names, or null; email: an rfc822 alternative name, or null.
   */
  public IX509CertificateEntry generateSelfSignedCert(KeyPair keyPair, String alias, String issuerDN, String subjectDN,
                                                      Date notBefore, Date notAfter, IKeyPurpose purpose,
                                                      String[] subjectAltNames, String email)
    throws Exception
  {
    JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(new X500Name(issuerDN),
      new BigInteger(64, new SecureRandom()).abs(), notBefore, notAfter, new X500Name(subjectDN), keyPair.getPublic());
    if (purpose != null)
    {
      String[] oids = purpose.getExtendedKeyUsages();
      KeyPurposeId[] ids = new KeyPurposeId[oids.length];
      for (int i = 0; i < oids.length; i++) ids[i] = KeyPurposeId.getInstance(new ASN1ObjectIdentifier(oids[i]));
      b.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(ids));
    }
    int n = (subjectAltNames == null ? 0 : subjectAltNames.length) + (email == null ? 0 : 1);
    if (n > 0)
    {
      GeneralName[] names = new GeneralName[n];
      int i = 0;
      if (subjectAltNames != null) for (String s : subjectAltNames) names[i++] = new GeneralName(GeneralName.dNSName, s);
      if (email != null) names[i] = new GeneralName(GeneralName.rfc822Name, email);
      b.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(names));
    }
    String alg = keyPair.getPrivate().getAlgorithm().startsWith("EC") ? "SHA256withECDSA" : "SHA256withRSA";
    X509Certificate cert = new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder(alg).build(keyPair.getPrivate())));
    X509Certificate[] chain = { cert };
    PrivateKey key = keyPair.getPrivate();
    return new IX509CertificateEntry()
    {
      public String getAlias() { return alias; }
      public PrivateKey getPrivateKey() { return key; }
      public X509Certificate[] getCertificates() { return chain; }
    };
  }

  private static final X509CertificateFactory INSTANCE = new X509CertificateFactory();
}
