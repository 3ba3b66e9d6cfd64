/*
 * Runs a certificate signing service in a station built from Launcher scripts, and checks how it
 * handles signing requests, session tokens and a CA signing profile. The `launch` helper adds the
 * service, any extra profile commands, a token store with one token, and then starts the station;
 * each test that launches stops the station at its end. `ec` and `csr` make 256-bit EC key pairs
 * and PEM-encoded PKCS#10 requests for CN=station-a. The CA test writes a PKCS12 keystore into a
 * temporary directory and sets the `niagara.security.dir` property to it before launching. The
 * `AfterEach` method clears that property again so it does not reach later tests.
 */
package com.tridium.signing;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.crypto.core.cert.NPKCS10CertificationRequest;
import com.tridium.platcrypto.signing.BApprovalState;
import com.tridium.signing.profile.BAbstractSigningProfile;
import com.tridium.signing.profile.BCaSigningProfile;
import com.tridium.signing.transport.BSessionToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.KeyPair;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.baja.security.crypto.X509CertificateFactory;
import javax.baja.sys.BString;
import javax.baja.sys.Launcher;
import javax.baja.sys.LocalizableRuntimeException;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The certificate signing service behind its licence check, its request records and session tokens. */
class SigningServiceTest
{
  /**
   * JUnit supplies a fresh temporary directory for each test.
   */
  @TempDir File security;

  @AfterEach
  void noSecurityDir() { System.clearProperty("niagara.security.dir"); }

  @Test
  void unlicensedServiceKeepsRequestsAndRejectsThem() throws Exception
  {
    // `PROFILE` adds one CA profile named Devices, whose id is looked up by name below.
    Launcher l = launch(PROFILE);
    BSigningService svc = (BSigningService)l.getStation().get("Signing");
    // The test station's service is not operational, so requests are recorded but never signed.
    assertFalse(svc.isOperational());
    String id = svc.findProfileIdByName("Devices");

    String csr = csr(ec(), null);
    // A new request is recorded under its requester name in the pending state.
    svc.processCsr(csr, id, "station-a", "stationName=A\n", false);
    BCertificateSigningRecord rec = svc.getRecord("station-a").get();
    assertEquals(BSigningRequestState.pending, rec.getState());
    // Processing the dequeued request on a non-operational service rejects the record and stores
    // the reason as its message.
    svc.processDequeuedCsr(csr, id, "station-a");
    assertEquals(BSigningRequestState.rejected, rec.getState());
    assertEquals("The signing service is not operational", rec.getMessage());
    // A rejected record cannot move straight to complete.
    assertThrows(SigningServiceException.class, () -> rec.changeState(BSigningRequestState.complete, null));
    // Registering the same requester again returns the existing record to pending.
    svc.registerRequester(id, "station-a", "", true);
    assertEquals(BSigningRequestState.pending, rec.getState());

    // An unknown profile id is refused, and so is a requester name made only of a space.
    assertThrows(SigningServiceException.class, () -> svc.processCsr(csr, "no-such-profile", "station-b", "", false));
    assertThrows(SigningServiceException.class, () -> svc.registerRequester(id, " ", "", false));
    // While this station runs, a null argument gives an empty profile map.
    assertTrue(BSigningServiceRpc.getSigningProfileMap(null).isEmpty());
    l.getStation().stop();
    // After this station stops and a new Launcher runs a bare start, the same null call throws
    // `IllegalArgumentException` instead of returning an empty map.
    new Launcher(new PrintStream(new ByteArrayOutputStream())).run(new StringReader("start\n"));
    assertThrows(IllegalArgumentException.class, () -> BSigningServiceRpc.getSigningProfileMap(null));
  }

  @Test
  void csrsDecodeAndBadOnesAreRefused() throws Exception
  {
    // A request made by `csr` with its own key decodes, and its signature checks out.
    assertTrue(SigningServiceUtils.decodeCsr(csr(ec(), null)).isSignatureValid());
    // A PEM block labelled as a certificate rather than a request is refused when decoded.
    assertThrows(SigningServiceException.class, () -> SigningServiceUtils.decodeCsr("-----BEGIN CERTIFICATE-----\nAAAA\n-----END CERTIFICATE-----\n"));
  }

  @Test
  void sessionTokenApprovesOnlyKnownProfilesAndRejects() throws Exception
  {
    Launcher l = launch(PROFILE);
    // Walks the slots Signing, transports, tokens, t1 that `launch` created.
    BSessionToken token = (BSessionToken)l.getStation().get("Signing").asComponent().get("transports").asComponent().get("tokens").asComponent().get("t1");
    // Approval names a profile, and a name that matches no profile throws.
    assertThrows(LocalizableRuntimeException.class, () -> token.doApprove(BString.make("Nobody"), null));
    // behind the licence check (the actions are refused on the unlicensed service): the token's own calls
    token.doApprove(BString.make("Devices"), null);
    assertEquals(BApprovalState.approved, token.getState());
    // Approving gives the token a non-default token value.
    assertFalse(token.getToken().isDefault());
    token.doReject(null);
    assertEquals(BApprovalState.rejected, token.getState());
    // Rejecting clears the profile the approval had set.
    assertEquals("", token.getProfile());
    token.setState(BApprovalState.expired);
    // An expired token cannot be approved, even with a known profile.
    assertThrows(LocalizableRuntimeException.class, () -> token.doApprove(BString.make("Devices"), null));
    l.getStation().stop();
  }

  @Test
  void profileSignsWithTheKeyStoresCaAndRefusesABadCsrSignature() throws Exception
  {
    KeyPair ca = ec();
    // A self-signed CA certificate valid from now for one day (86400000 ms).
    X509Certificate caCert = X509CertificateFactory.getInstance().generateSelfSignedCert(ca, "ca", "CN=Test CA", "CN=Test CA",
      new Date(), new Date(System.currentTimeMillis() + 86400000L), null, null, null).getCertificates()[0];
    KeyStore ks = KeyStore.getInstance("PKCS12");
    ks.load(null, null);
    // The keystore password is empty. "ca" is a key entry with its certificate chain, while
    // "trusted" holds the certificate alone without its key.
    ks.setKeyEntry("ca", ca.getPrivate(), new char[0], new Certificate[] {caCert});
    ks.setCertificateEntry("trusted", caCert);
    try (FileOutputStream out = new FileOutputStream(new File(security, "keystore.p12"))) { ks.store(out, new char[0]); }
    // The property is set before the station is launched, pointing at the directory holding
    // keystore.p12.
    System.setProperty("niagara.security.dir", security.getPath());

    Launcher l = launch("add /Signing/profiles/Engineering com.tridium.signing.profile.BCaSigningProfile\n" +
      "set /Signing/profiles/Engineering.caAlias ca\n");
    BSigningService svc = (BSigningService)l.getStation().get("Signing");
    String id = svc.findProfileIdByName("Engineering");
    // The key algorithm reported in the CSR parameters is EC, the same algorithm as the CA key.
    assertEquals("EC", svc.getCsrParameters(id, null).get("keyAlgorithm").toString());

    // Behind the licence check: what the service does with a dequeued request once operational.
    KeyPair device = ec();
    String pem = csr(device, null);
    // The record for station-a is created first, so that `signCertificate` has a record to
    // complete.
    svc.processCsr(pem, id, "station-a", "", false);
    BAbstractSigningProfile profile = svc.findProfile(id);
    NPKCS10CertificationRequest csr = SigningServiceUtils.decodeCsr(pem);
    // The request is validated before signing, and `validateCsr` throws on a bad signature, as the
    // forged check below shows.
    profile.validateCsr(csr);
    profile.signCertificate(csr, "station-a");
    BCertificateSigningRecord rec = svc.getRecord("station-a").get();
    assertEquals(BSigningRequestState.complete, rec.getState());
    X509Certificate cert = (X509Certificate)CertificateFactory.getInstance("X.509")
      .generateCertificate(new ByteArrayInputStream(rec.getCertificate().getBytes(StandardCharsets.US_ASCII)));
    // `verify` throws unless the certificate was signed with the CA's private key.
    cert.verify(ca.getPublic());
    assertEquals(caCert.getSubjectX500Principal(), cert.getIssuerX500Principal());
    assertEquals(new X500Principal("CN=station-a"), cert.getSubjectX500Principal());
    assertEquals(device.getPublic(), cert.getPublicKey());

    // This request carries the device's public key but is signed by a new, unrelated key, so its
    // signature does not verify.
    NPKCS10CertificationRequest forged = SigningServiceUtils.decodeCsr(csr(device, ec()));
    assertThrows(SigningServiceException.class, () -> profile.validateCsr(forged));

    // a certificate without its key is no CA: refused as not found, for the CSR parameters and for signing
    ((BCaSigningProfile)profile).setCaAlias("trusted");
    assertEquals("No certificate authority key entry under the alias trusted",
      assertThrows(SigningServiceException.class, () -> svc.getCsrParameters(id, null)).getMessage());
    svc.processCsr(pem, id, "station-b", "", false);
    SigningServiceException e = assertThrows(SigningServiceException.class, () -> profile.signCertificate(csr, "station-b"));
    // The refusal carries the lexicon key for a missing CA as well as its message.
    assertEquals("signing.profile.ca.notFound", e.getLexiconKey());
    l.getStation().stop();
  }

  private static final String PROFILE = "add /Signing/profiles/Devices com.tridium.signing.profile.BCaSigningProfile\n";

  /**
   * Launcher output is captured as UTF-8 and used as the assertion message, so a failed script
   * shows what the Launcher printed. `run` returning 0 is taken as success.
   */
  private static Launcher launch(String extra) throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    assertEquals(0, l.run(new StringReader(
      "add /Signing com.tridium.signing.BSigningService\n" + extra +
      "add /Signing/transports/tokens com.tridium.signing.transport.BSessionTokenStore\n" +
      "add /Signing/transports/tokens/t1 com.tridium.signing.transport.BSessionToken\n" +
      "start\n")), buf.toString("UTF-8"));
    return l;
  }

  private static KeyPair ec() throws Exception
  {
    KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
    // Asks for a 256-bit key, the size used for every key pair in these tests.
    g.initialize(256);
    return g.generateKeyPair();
  }

  /** A CSR for station-a of the key pair, signed by the signer's key (null: its own). */
  private static String csr(KeyPair kp, KeyPair signer) throws Exception
  {
    // Closing the PEM writer through try-with-resources flushes it into `sw` before its text is
    // returned.
    StringWriter sw = new StringWriter();
    try (JcaPEMWriter w = new JcaPEMWriter(sw))
    {
      // The subject is always CN=station-a with `kp`'s public key. The request is signed with
      // SHA256withECDSA using `signer`'s private key, or `kp`'s own when `signer` is null.
      w.writeObject(new JcaPKCS10CertificationRequestBuilder(new X500Name("CN=station-a"), kp.getPublic())
        .build(new JcaContentSignerBuilder("SHA256withECDSA").build((signer == null ? kp : signer).getPrivate())));
    }
    return sw.toString();
  }
}
