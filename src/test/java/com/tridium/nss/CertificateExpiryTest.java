/*
 * Writes a PKCS12 key store holding one certificate valid for another ten days and an hour and one
 * that expired a day ago. It points the niagara.security.dir property at that store and runs the
 * example station. It then checks the expiry point of each certificate and of an alias the store
 * lacks. The property is cleared after each test so it does not leak into other tests.
 */
package com.tridium.nss;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Date;

import javax.baja.security.crypto.X509CertificateFactory;
import javax.baja.status.BStatus;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The certificate info's expiry point counts the days left of a key store certificate; its fault causes are the nss lexicon's texts. */
class CertificateExpiryTest
{
  /**
   * JUnit-created temporary directory that receives keystore.p12.
   */
  @TempDir File security;

  @AfterEach
  void noSecurityDir() { System.clearProperty("niagara.security.dir"); }

  @Test
  void expiryPointCountsDaysLeftAndFlagsExpiredOrMissing() throws Exception
  {
    long now = System.currentTimeMillis(), day = 86400000L;
    KeyStore ks = KeyStore.getInstance("PKCS12");
    ks.load(null, null);
    // The extra hour keeps the days left at 10 after the int cast, since 10 days plus 1 hour is
    // about 10.04 days.
    ks.setCertificateEntry("server", cert(now - day, now + 10 * day + 3600000L));
    ks.setCertificateEntry("old", cert(now - 3 * day, now - day));
    // The store is saved with an empty password.
    try (FileOutputStream out = new FileOutputStream(new File(security, "keystore.p12"))) { ks.store(out, new char[0]); }
    System.setProperty("niagara.security.dir", security.getPath());

    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    assertEquals(0, l.run(Files.newBufferedReader(Paths.get("examples/platform-security.station"))), buf.toString("UTF-8"));
    BCertificateFolder folder = (BCertificateFolder)((BSecurityService)l.getStation().get("Security")).get("Certificates");
    BCertificateInfo server = folder.getOrAddCertificate("server");
    assertEquals(10, (int)server.getExpiry().getOut().getValue());
    assertTrue(server.getExpiry().getOut().getStatus().isValid());

    BCertificateInfo old = folder.getOrAddCertificate("old");
    // The expired certificate gives down status with its lexicon text, while the missing alias
    // below gives fault status.
    assertTrue(old.getExpiry().getOut().getStatus().isDown());
    assertEquals("The certificate has expired", old.getExpiry().getFaultCause());

    BCertificateInfo missing = folder.getOrAddCertificate("absent");
    assertTrue(missing.getExpiry().getOut().getStatus().isFault());
    assertEquals("Could not get the certificate absent: No certificate under the alias absent", missing.getExpiry().getFaultCause());
    l.getStation().stop();
  }

  /**
   * Builds a self-signed certificate on a fresh 256-bit EC key pair, valid from one millisecond
   * time to the other, and returns the first certificate of its chain.
   */
  private static java.security.cert.X509Certificate cert(long from, long to) throws Exception
  {
    KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
    g.initialize(256);
    return X509CertificateFactory.getInstance().generateSelfSignedCert(g.generateKeyPair(), "t", "CN=t", "CN=t",
      new Date(from), new Date(to), null, null, null).getCertificates()[0];
  }
}
