/*
 * Tests the AWS IoT MQTT client against a minimal MQTT broker on a loopback TLS socket that
 * requires a client certificate. Options supplies the endpoint, client id, certificate alias and
 * device to the client, and records each action the client reports and each message it delivers.
 * The device and broker certificates are generated on the fly. The device key goes into a
 * CertManagerService added to the station, and the broker uses its own PKCS12 keystore. A broker
 * thread reads packets by type, replies as the MQTT protocol expects, and posts what it saw to a
 * queue that the test polls with timeouts.
 */
package com.tridium.mqttClientDriver.clients.aws;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.security.BCertificateAliasAndPassword;
import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;

import com.tridium.mqttClientDriver.BAbstractMqttDevice;
import com.tridium.mqttClientDriver.BMqttQos;
import com.tridium.mqttClientDriver.authenticator.IBasicMqttOptions;
import com.tridium.mqttClientDriver.util.MqttActions;
import com.tridium.platcrypto.core.BCertManagerService;

/** The AWS IoT client against a loopback TLS broker that asks for the device certificate. */
class MqttClientAwsIoTTest
{
  /**
   * A minimal concrete device, so the client has a component to read its will topic, message, QoS
   * and timeout from.
   */
  public static class BDev extends BAbstractMqttDevice
  {
    public Type getNetworkType() { return BDeviceNetwork.TYPE; }
    public void doPing() {}
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BDev.class);
  }

  /**
   * Holds the settings the client reads, plus two records: the sequence of actions the client
   * reports, and received messages as "topic=payload" strings in a queue the test can wait on.
   */
  static class Options implements IBasicMqttOptions
  {
    final BDev dev = new BDev();
    final BCertificateAliasAndPassword cert = new BCertificateAliasAndPassword();
    final List<MqttActions> actions = new ArrayList<>();
    final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    public String getBrokerEndpoint() { return "127.0.0.1"; }
    public String getClientID() { return "dev1"; }
    public BCertificateAliasAndPassword getCertificateAliasAndPassword() { return cert; }
    public BComponent getDevice() { return dev; }
    public void setCurrentMqttAction(MqttActions a) { actions.add(a); }
    public void messageArrived(String topic, byte[] payload) { received.add(topic + "=" + new String(payload, StandardCharsets.UTF_8)); }
  }

  static Object[] selfSigned(String cn) throws Exception
  {
    KeyPair kp = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    X500Name name = new X500Name("CN=" + cn);
    JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(System.currentTimeMillis() - 60000),
      new Date(System.currentTimeMillis() + 3600000), name, kp.getPublic());
    b.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")));
    X509Certificate c = new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())));
    return new Object[] { kp, c };
  }

  /** Reads one MQTT packet: its first byte and body. */
  static byte[] packet(DataInputStream in, int[] type) throws IOException
  {
    // The first byte holds the packet type and flags.
    type[0] = in.readUnsignedByte();
    int len = 0, shift = 0, b;
    // The remaining length is a base-128 varint, low group first, where a set high bit means more
    // bytes follow. For example, 0xC1 0x02 gives 0x41 + (2 << 7) = 321.
    do { b = in.readUnsignedByte(); len |= (b & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0);
    byte[] body = new byte[len];
    in.readFully(body);
    return body;
  }

  static void send(OutputStream out, int type, byte[] body) throws IOException
  {
    out.write(type);
    // A single byte only encodes the length correctly below 128, so every reply body here must
    // stay that short.
    out.write(body.length); // the test's packets stay under 128 bytes
    out.write(body);
    out.flush();
  }

  /** The SDK dials port 8883: another build on this machine may hold it for a while. */
  static SSLServerSocket listen(SSLContext ctx) throws Exception
  {
    // Retries the bind every 100 ms, and rethrows on the 601st failure, after about a minute.
    for (int i = 0; ; i++)
      try { return (SSLServerSocket)ctx.getServerSocketFactory().createServerSocket(8883, 5, InetAddress.getByName("127.0.0.1")); }
      catch (java.net.BindException e) { if (i == 600) throw e; Thread.sleep(100); }
  }

  @Test
  void connectsWithTheDeviceCertificatePublishesSubscribesAndDisconnects() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    Options o = new Options();
    o.dev.setTopicForLWT("lwt/dev1");
    o.dev.setMessageForLWT("gone");
    o.dev.setQosForLWT(BMqttQos.atLeastOnce);
    o.dev.setConnectionTimeout(5);
    o.cert.setAlias("device");
    o.cert.setPassword(BPassword.make("secret"));
    MqttClientAwsIoT client = new MqttClientAwsIoT(o);
    // Before any CertManagerService is in the station, connect fails while building the TLS socket
    // factory.
    IOException e = assertThrows(IOException.class, client::connect, "no certificate service");
    assertTrue(e.getMessage().startsWith("Unable to get client socket factory"), e.getMessage());
    // Publishing while disconnected returns null rather than a future.
    assertNull(client.publish("t", 0, "x", false), "not connected");

    Object[] dev = selfSigned("dev1"), srv = selfSigned("broker");
    BCertManagerService certs = new BCertManagerService();
    l.getStation().add("CertManagerService", certs);
    // Alias "device" and password "secret" match what Options hands the client, so the client can
    // load this key.
    certs.getKeyStore().setKeyEntry("device", ((KeyPair)dev[0]).getPrivate(), "secret".toCharArray(), new X509Certificate[] { (X509Certificate)dev[1] });
    // Trusting the broker's certificate lets the client accept the loopback server.
    certs.getTrustStore().setCertificateEntry("broker", (X509Certificate)srv[1]);

    KeyStore ks = KeyStore.getInstance("PKCS12");
    ks.load(null, null);
    // The broker uses an empty key password, which must match the one given to kmf.init below.
    ks.setKeyEntry("broker", ((KeyPair)srv[0]).getPrivate(), new char[0], new X509Certificate[] { (X509Certificate)srv[1] });
    // The device certificate is trusted by the broker, which makes the client certificate check at
    // the handshake pass.
    ks.setCertificateEntry("dev1", (X509Certificate)dev[1]);
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, new char[0]);
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init(ks);
    SSLContext ctx = SSLContext.getInstance("TLSv1.2");
    ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
    BlockingQueue<String> seen = new LinkedBlockingQueue<>();
    try (SSLServerSocket ss = listen(ctx))
    {
      ss.setNeedClientAuth(true);
      Thread broker = new Thread(() -> {
        try (SSLSocket s = (SSLSocket)ss.accept())
        {
          DataInputStream in = new DataInputStream(s.getInputStream());
          OutputStream out = s.getOutputStream();
          int[] t = new int[1];
          while (true)
          {
            byte[] p = packet(in, t);
            // The high nibble is the MQTT packet type: 1 CONNECT, 3 PUBLISH, 8 SUBSCRIBE, 10
            // UNSUBSCRIBE, 12 PINGREQ, 14 DISCONNECT.
            switch (t[0] >> 4)
            {
              case 1:
                // This records the subject of the client's certificate and whether the will topic
                // appears in the CONNECT payload.
                seen.add("CONNECT " + ((X509Certificate)s.getSession().getPeerCertificates()[0]).getSubjectX500Principal().getName()
                  + " " + new String(p, StandardCharsets.ISO_8859_1).contains("lwt/dev1"));
                // A CONNACK with no session present and return code 0, meaning the connection is
                // accepted.
                send(out, 0x20, new byte[] { 0, 0 });
                break;
              case 3: // echo the publish back to the subscriber at QoS 0
                // The topic length is the first two bytes, big-endian. The QoS is bits 1 and 2 of
                // the first byte.
                int tl = ((p[0] & 0xFF) << 8) | (p[1] & 0xFF), qos = (t[0] >> 1) & 3;
                ByteArrayOutputStream echo = new ByteArrayOutputStream();
                echo.write(p, 0, 2 + tl);
                // For QoS above 0, the two-byte packet id after the topic is skipped. With topic
                // "t/1" (tl = 3), bytes 0 to 4 are copied, 5 and 6 are skipped, and the payload
                // starts at 7.
                echo.write(p, 2 + tl + (qos > 0 ? 2 : 0), p.length - 2 - tl - (qos > 0 ? 2 : 0));
                send(out, 0x30, echo.toByteArray());
                // A QoS 1 publish is answered with a PUBACK carrying the same packet id.
                if (qos == 1) send(out, 0x40, new byte[] { p[2 + tl], p[3 + tl] });
                break;
              // The SUBACK echoes the packet id and grants the QoS requested in the last byte,
              // which holds for a single-topic subscribe.
              case 8: seen.add("SUBSCRIBE"); send(out, 0x90, new byte[] { p[0], p[1], p[p.length - 1] }); break;
              case 10: seen.add("UNSUBSCRIBE"); send(out, 0xB0, new byte[] { p[0], p[1] }); break;
              case 12: send(out, 0xD0, new byte[0]); break;
              // Returning ends the thread, and try-with-resources closes the socket.
              case 14: seen.add("DISCONNECT"); return;
            }
          }
        }
        catch (IOException ignored) {}
      });
      broker.start();

      client.connect();
      assertTrue(client.isConnected());
      assertEquals("CONNECT CN=dev1 true", seen.poll(5, TimeUnit.SECONDS));
      client.subscribe("t/1", 1);
      assertEquals("SUBSCRIBE", seen.poll(5, TimeUnit.SECONDS));
      // The publish future completes with the topic. At QoS 0, no PUBACK is needed for it.
      assertEquals("t/1", client.publish("t/1", 0, "hello", false).get(5, TimeUnit.SECONDS));
      assertEquals("t/1=hello", o.received.poll(5, TimeUnit.SECONDS));
      client.unsubscribe("t/1");
      assertEquals("UNSUBSCRIBE", seen.poll(5, TimeUnit.SECONDS));
      // Subscribing to several topics in one call is refused with a runtime exception.
      assertThrows(LocalizableRuntimeException.class, () -> client.subscribe(new String[] { "a", "b" }, new int[] { 0, 0 }));
      client.disconnect();
      assertFalse(client.isConnected());
      assertEquals("DISCONNECT", seen.poll(5, TimeUnit.SECONDS));
      // Each operation reports its action and then NONE. The failed multi-topic subscribe adds
      // nothing, and connect and disconnect report no action here.
      assertEquals(List.of(MqttActions.SUBSCRIBE, MqttActions.NONE, MqttActions.PUBLISH, MqttActions.NONE,
        MqttActions.UNSUBSCRIBE, MqttActions.NONE), o.actions);
      // The wait is bounded so a broker stuck in accept or read cannot hang the test.
      broker.join(5000);
    }
  }
}
