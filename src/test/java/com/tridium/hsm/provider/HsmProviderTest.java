/*
 * Tests the HSM provider against a fake device folder: a props file, a slot folder id3 with its
 * public key text, and a named pipe "sign" that a background thread answers like the device. The
 * engine reads the folder, and the provider, given the engine only by class name through a
 * security property, reaches it through DeviceEngine. Signatures made by the provider must verify
 * with the slot's public key. A certificate key store is written and read back under a password.
 * The second test covers a missing folder, an unsupported configuration and the hex helpers.
 */
package com.tridium.hsm.provider;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.hsm.provider.qnx.Ecc508QnxRmEngine;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** The HSM provider signs through an Ecc508 device; the test serves the device's nodes as a loopback peer. */
class HsmProviderTest
{
  /** The engine the security property names: the Ecc508 engine on the test's device folder. */
  public static class DeviceEngine implements HsmEngine
  {
    /**
     * Static because the provider builds the engine from its class name, so the test-built Ecc508
     * engine can only be passed in through this field. It must be set before the provider is
     * created. Every method below forwards to it.
     */
    static HsmEngine device;
    public byte[] signHash(PrivateKey pk, byte[] hash) throws SignatureException { return device.signHash(pk, hash); }
    public PublicKey getPublicKey(HsmIdentifier id) { return device.getPublicKey(id); }
    public List<HsmIdentifier> getKeyIdentifiers() { return device.getKeyIdentifiers(); }
    public String getSignatureClass() { return device.getSignatureClass(); }
    public String getKeyStoreClass() { return device.getKeyStoreClass(); }
    public Map<String, String> getProperties() { return device.getProperties(); }
  }

  /**
   * The temporary folder plays the device's node tree: props at the top, one subfolder per key
   * slot.
   */
  @TempDir Path dev;

  @Test
  @Timeout(20)
  void signsThroughTheDeviceSlot() throws Exception
  {
    KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
    g.initialize(new ECGenParameterSpec("secp256r1"));
    KeyPair slotKey = g.generateKeyPair();
    ECPublicKey pub = (ECPublicKey)slotKey.getPublic();
    Files.write(dev.resolve("props"), "configuration_version=1.0\ninterface_version=1.0\nserial_number=0123\nconfiguration_date_time=2019/05/14-13:45:00\n".getBytes());
    Path slot = Files.createDirectories(dev.resolve("id3"));
    // The public key is written as "PUBKEY:" followed by X then Y, each left-padded by hex32 to 64
    // hex digits.
    Files.write(slot.resolve("pubkey"), ("PUBKEY:" + hex32(pub.getW().getAffineX()) + hex32(pub.getW().getAffineY()) + "\n").getBytes());
    Path sign = slot.resolve("sign");
    // mkfifo makes "sign" a named pipe, so the engine's write and the peer's read rendezvous; this
    // needs a system with the mkfifo command.
    assertEquals(0, new ProcessBuilder("mkfifo", sign.toString()).start().waitFor());
    Thread peer = new Thread(() -> serve(sign, slotKey.getPrivate()));
    // Daemon, so a peer still blocked on the pipe cannot keep the JVM alive after the test; the
    // 20-second timeout bounds a hang in the test itself.
    peer.setDaemon(true);
    peer.start();

    DeviceEngine.device = new Ecc508QnxRmEngine(dev.toString());
    Security.setProperty(TridiumHsmProvider.HSM_ENGINE_SECURITY_KEY, DeviceEngine.class.getName());
    TridiumHsmProvider provider = new TridiumHsmProvider();
    KeyStore ks = KeyStore.getInstance("NiagaraHsm", provider);
    ks.load(null, null);
    // The slot folder id3 yields one private and one public alias with the slot number as suffix.
    assertEquals(List.of("private_3", "public_3"), sorted(Collections.list(ks.aliases())));
    assertEquals(pub.getW(), ((ECPublicKey)ks.getKey("public_3", null)).getW());

    Signature s = Signature.getInstance("SHA256withECDSA", provider);
    s.initSign((PrivateKey)ks.getKey("private_3", null));
    s.update("payload".getBytes());
    // This sign call is the request the peer thread answers; serve handles only one request.
    byte[] der = s.sign();

    Signature v = Signature.getInstance("SHA256withECDSA");
    v.initVerify(pub);
    v.update("payload".getBytes());
    // Verification uses the default JCA provider, so the device's r and s must have been encoded
    // back into a standard DER signature.
    assertTrue(v.verify(der));

    // the certificate key store keeps the slot's key with its chain, encrypted with the password
    Security.addProvider(provider);
    try
    {
      java.security.cert.X509Certificate cert = javax.baja.security.crypto.X509CertificateFactory.getInstance()
        .generateSelfSignedCert(slotKey, "server", "CN=hsm", "CN=hsm", new java.util.Date(), new java.util.Date(System.currentTimeMillis() + 86400000L), null, null, null)
        .getCertificates()[0];
      KeyStore certs = KeyStore.getInstance("NiagaraCertHsm", provider);
      certs.load(null, null);
      certs.setKeyEntry("server", ks.getKey("private_3", null), "pw".toCharArray(), new java.security.cert.Certificate[] { cert });
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      certs.store(out, "pw".toCharArray());
      KeyStore back = KeyStore.getInstance("NiagaraCertHsm", provider);
      back.load(new java.io.ByteArrayInputStream(out.toByteArray()), "pw".toCharArray());
      assertEquals(cert, back.getCertificate("server"));
      KeyStore wrong = KeyStore.getInstance("NiagaraCertHsm", provider);
      // A wrong password must make load fail with an IOException, not return an empty store.
      assertThrows(java.io.IOException.class, () -> wrong.load(new java.io.ByteArrayInputStream(out.toByteArray()), "bad".toCharArray()));
    }
    finally
    {
      Security.removeProvider(provider.getName());
    }
  }

  @Test
  void missingOrUnsupportedDeviceFails() throws Exception
  {
    // A folder that does not exist fails at construction with a SecurityException.
    assertThrows(SecurityException.class, () -> new Ecc508QnxRmEngine(dev.resolve("absent").toString()));
    Files.write(dev.resolve("props"), "configuration_version=2.0\ninterface_version=1.0\n".getBytes());
    // configuration_version 2.0 is rejected, while the 1.0 used above is accepted.
    assertThrows(UnsupportedOperationException.class, () -> new Ecc508QnxRmEngine(dev.toString()));
    // Parsing accepts either case ("0AfF"), printing gives lowercase, and a non-hex digit such as
    // "g" throws IllegalArgumentException.
    assertArrayEquals(new byte[] { 0x0a, (byte)0xff }, HsmUtils.hexToBytes("0AfF"));
    assertEquals("0aff", HsmUtils.bytesToHex(new byte[] { 0x0a, (byte)0xff }));
    assertThrows(IllegalArgumentException.class, () -> HsmUtils.hexToBytes("0g"));
  }

  /** The device: reads "SIGN:seq:hash", signs the hash with the slot's key, answers "SIGN:seq:r||s". */
  private static void serve(Path node, PrivateKey key)
  {
    try
    {
      String req;
      // Opening the pipe for reading blocks until the engine opens it to write, and the engine's
      // request is read as one line.
      try (BufferedReader in = new BufferedReader(new FileReader(node.toFile()))) { req = in.readLine(); }
      String[] p = req.split(":");
      // NONEwithECDSA signs the bytes as given, since the hash in the request is already computed.
      Signature raw = Signature.getInstance("NONEwithECDSA");
      raw.initSign(key);
      raw.update(HsmUtils.hexToBytes(p[2]));
      // The JCA returns a DER SEQUENCE of two INTEGERs; each is pulled out and padded to fixed
      // width, so the reply carries r and s as 128 hex digits.
      ASN1Sequence rs = ASN1Sequence.getInstance(raw.sign());
      String r = hex32(ASN1Integer.getInstance(rs.getObjectAt(0)).getValue());
      String s = hex32(ASN1Integer.getInstance(rs.getObjectAt(1)).getValue());
      // The reply repeats the request's first two fields, the command and the sequence number, so
      // the engine can match it.
      try (FileWriter out = new FileWriter(node.toFile())) { out.write(p[0] + ":" + p[1] + ":" + r + s + "\n"); }
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Left-pads to 64 hex digits (32 bytes) to fit a P-256 coordinate. For example, 0xff gives 62
   * zeros then "ff". A value longer than 64 digits makes repeat throw.
   */
  private static String hex32(BigInteger v)
  {
    String h = v.toString(16);
    return "0".repeat(64 - h.length()) + h;
  }

  /**
   * Sorts in place and returns the same list, so alias order does not depend on the key store.
   */
  private static List<String> sorted(List<String> l) { Collections.sort(l); return l; }
}
