package com.tridium.signing;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.crypto.core.cert.NPKCS10CertificationRequest;
import com.tridium.platcrypto.signing.BApprovalState;
import com.tridium.signing.profile.BAbstractSigningProfile;
import com.tridium.signing.transport.BSessionToken;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Collections;
import java.util.Map;

import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Launcher;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.junit.jupiter.api.Test;

/** The certificate signing service behind its licence check, its request records and session tokens. */
class SigningServiceTest
{
  /** A profile that accepts well signed CSRs. */
  public static class TestProfile extends BAbstractSigningProfile
  {
    public void validateCsr(NPKCS10CertificationRequest csr) throws SigningServiceException
    {
      if (!csr.isSignatureValid()) throw new SigningServiceException("signingService", "signing.csr.badSignature");
    }
    public void signCertificate(NPKCS10CertificationRequest csr, String requesterId) {}
    public Map<String, BValue> getCsrParameters(Context cx) { return Collections.singletonMap("subject", BString.make("CN=device")); }
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(TestProfile.class);
  }

  @Test
  void unlicensedServiceKeepsRequestsAndRejectsThem() throws Exception
  {
    Launcher l = launch("add /Signing/profiles/Devices " + TestProfile.class.getName() + "\n");
    BSigningService svc = (BSigningService)l.getStation().get("Signing");
    assertFalse(svc.isOperational());
    String id = svc.findProfileIdByName("Devices");

    String csr = csr();
    svc.processCsr(csr, id, "station-a", "stationName=A\n", false);
    BCertificateSigningRecord rec = svc.getRecord("station-a").get();
    assertEquals(BSigningRequestState.pending, rec.getState());
    svc.processDequeuedCsr(csr, id, "station-a");
    assertEquals(BSigningRequestState.rejected, rec.getState());
    assertEquals("signing.service.inoperational", rec.getMessage());
    assertThrows(SigningServiceException.class, () -> rec.changeState(BSigningRequestState.complete, null));
    svc.registerRequester(id, "station-a", "", true);
    assertEquals(BSigningRequestState.pending, rec.getState());

    assertThrows(SigningServiceException.class, () -> svc.processCsr(csr, "no-such-profile", "station-b", "", false));
    assertThrows(SigningServiceException.class, () -> svc.registerRequester(id, " ", "", false));
    assertEquals("CN=device", svc.getCsrParameters(id, null).get("subject").toString());
    assertTrue(BSigningServiceRpc.getSigningProfileMap(null).isEmpty());
    l.getStation().stop();
    new Launcher(new PrintStream(new ByteArrayOutputStream())).run(new StringReader("start\n"));
    assertThrows(IllegalArgumentException.class, () -> BSigningServiceRpc.getSigningProfileMap(null));
  }

  @Test
  void csrsDecodeAndBadOnesAreRefused() throws Exception
  {
    assertTrue(SigningServiceUtils.decodeCsr(csr()).isSignatureValid());
    assertThrows(SigningServiceException.class, () -> SigningServiceUtils.decodeCsr("-----BEGIN CERTIFICATE-----\nAAAA\n-----END CERTIFICATE-----\n"));
  }

  @Test
  void sessionTokenApprovesOnlyKnownProfilesAndRejects() throws Exception
  {
    Launcher l = launch("add /Signing/profiles/Devices " + TestProfile.class.getName() + "\n");
    BSessionToken token = (BSessionToken)l.getStation().get("Signing").asComponent().get("transports").asComponent().get("tokens").asComponent().get("t1");
    assertThrows(LocalizableRuntimeException.class, () -> token.approve(BString.make("Nobody")));
    token.approve(BString.make("Devices"));
    assertEquals(BApprovalState.approved, token.getState());
    assertFalse(token.getToken().isDefault());
    token.reject();
    assertEquals(BApprovalState.rejected, token.getState());
    assertEquals("", token.getProfile());
    token.setState(BApprovalState.expired);
    assertThrows(LocalizableRuntimeException.class, () -> token.approve(BString.make("Devices")));
    l.getStation().stop();
  }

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

  private static String csr() throws Exception
  {
    KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
    g.initialize(256);
    KeyPair kp = g.generateKeyPair();
    StringWriter sw = new StringWriter();
    try (JcaPEMWriter w = new JcaPEMWriter(sw))
    {
      w.writeObject(new JcaPKCS10CertificationRequestBuilder(new X500Name("CN=station-a"), kp.getPublic())
        .build(new JcaContentSignerBuilder("SHA256withECDSA").build(kp.getPrivate())));
    }
    return sw.toString();
  }
}
