/*
 * Builds an EC CA and leaf certificates with Bouncy Castle and stores the CA in a PKCS12 trust
 * store in a temporary security directory. It then points CoreCryptoManager at that directory and
 * checks TridiumCertValidator results for chain trust, host name, expiry and host exemptions. An
 * exemption added to the manager stays for the later validate calls in the same test, so the order
 * of steps matters. A self-signed certificate fails before the exemption is added and is exempt
 * after it. A different key under the same host is reported as a changed exempt certificate.
 */
package com.tridium.crypto.core.cert;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.crypto.core.io.CoreCryptoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.jar.JarEntry;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Server certificate validation against the user's trust store, host names and exemptions. */
class CertValidatorTest
{
  /**
   * JUnit gives each test a fresh directory, which serves as the security directory.
   */
  @TempDir File security;

  @Test
  void validatesChainHostDateAndExemptions() throws Exception
  {
    KeyPair caKeys = keys(), leafKeys = keys();
    // The CA signs itself with its own key pair and is marked as a CA.
    X509Certificate ca = cert("CN=Test CA", "CN=Test CA", caKeys, caKeys, null, true, 1);
    // The leaf is issued by the CA and carries host.example as its DNS subject alternative name.
    X509Certificate leaf = cert("CN=Test CA", "CN=server", leafKeys, caKeys, "host.example", false, 1);
    KeyStore trust = KeyStore.getInstance("PKCS12");
    trust.load(null, null);
    trust.setCertificateEntry("ca", ca);
    // The trust store is written before the manager is obtained, with an empty password.
    try (FileOutputStream out = new FileOutputStream(new File(security, "truststore.p12"))) { trust.store(out, new char[0]); }
    CoreCryptoManager crypto = CoreCryptoManager.get(() -> security);
    // The chain is ordered from the leaf up to its issuer.
    X509Certificate[] chain = { leaf, ca };

    CertValidationResult ok = TridiumCertValidator.validateCertificate(crypto, chain, "host.example", null);
    assertTrue(ok.isCertChainOk() && ok.isHostnameOk() && !ok.isOutOfDate() && ok.isValid(), ok.toString());
    // Only the host name differs here, so only the host name check fails.
    assertFalse(TridiumCertValidator.validateCertificate(crypto, chain, "other.example", null).isHostnameOk());

    // days -1 makes this certificate self-signed and already expired, and it is not in the trust
    // store.
    X509Certificate stranger = cert("CN=server", "CN=server", leafKeys, leafKeys, "host.example", false, -1);
    X509Certificate[] selfSigned = { stranger };
    CertValidationResult bad = TridiumCertValidator.validateCertificate(crypto, selfSigned, "host.example", "host.example");
    assertFalse(bad.isCertChainOk());
    assertTrue(bad.isOutOfDate());
    assertFalse(bad.isExempt());

    // Binds host.example to exactly this certificate.
    crypto.addExemption(new NHostExemption("host.example", stranger, true));
    assertTrue(TridiumCertValidator.validateCertificate(crypto, selfSigned, "host.example", "host.example").isExempt());
    CertValidationResult changed = TridiumCertValidator.validateCertificate(crypto, chain, "host.example", "host.example");
    assertFalse(changed.isExemptCertChanged());
    // A new key pair is used, signed by the trusted CA, for the same host.
    X509Certificate[] otherKey = { cert("CN=server", "CN=server", keys(), caKeys, "host.example", false, 1) };
    CertValidationResult moved = TridiumCertValidator.validateCertificate(crypto, otherKey, "host.example", "host.example");
    assertTrue(moved.isExemptCertChanged());
    assertFalse(moved.isExempt());
  }

  @Test
  void unsignedJarEntryIsRefused()
  {
    CoreCryptoManager crypto = CoreCryptoManager.get(() -> security);
    // A bare JarEntry has no signer certificates, so validating its chain throws.
    assertThrows(ValidationException.class, () -> TridiumCertValidator.validateCertChain(crypto, new JarEntry("a/B.class"), false));
  }

  private static KeyPair keys() throws Exception
  {
    KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
    g.initialize(256);
    return g.generateKeyPair();
  }

  /** A certificate valid from now for a day (days 1), or one that expired yesterday (days -1). */
  private static X509Certificate cert(String issuer, String subject, KeyPair subjectKeys, KeyPair issuerKeys,
                                      String dns, boolean ca, int days) throws Exception
  {
    // One day is 86,400,000 ms.
    long now = System.currentTimeMillis(), day = 86400000L;
    // A valid certificate runs from one minute ago to one day ahead. An expired one runs from two
    // days ago to one day ago, so notBefore always precedes notAfter.
    Date from = new Date(days > 0 ? now - 60000 : now - 2 * day), to = new Date(days > 0 ? now + day : now - day);
    JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(new X500Name(issuer), BigInteger.valueOf(now),
      from, to, new X500Name(subject), subjectKeys.getPublic());
    // Basic constraints are marked critical, and only the CA passes true.
    b.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
    if (dns != null) b.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, dns)));
    // Signed with the issuer's private key. A self-signed certificate passes the same pair for
    // subject and issuer.
    return new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder("SHA256withECDSA").build(issuerKeys.getPrivate())));
  }
}
