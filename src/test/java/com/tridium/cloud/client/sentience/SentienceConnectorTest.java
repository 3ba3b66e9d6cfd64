/*
 * Starts a loopback HTTP server with three endpoints: the RPK challenge, the challenge response
 * and the system connections list. It points a BSentienceConnectorImpl at that server and checks
 * registration, connection, the dev-test reset and the fall back to unregistered. The response
 * endpoint rebuilds the system's EC public key from the implementation and checks the ECDSA
 * signature over the challenge followed by the client random. The connections endpoint only
 * answers 200 to the bearer JWT that the response endpoint issued. The handlers and the tests
 * share the challenge bytes and challengeStatus. Each test calls start() first, and stop() runs
 * after each test.
 */
package com.tridium.cloud.client.sentience;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Security;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import javax.baja.nre.security.HsmManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tridium.cloud.client.BCloudConnector;
import com.tridium.cloud.client.BConnectionState;
import com.tridium.json.JSONObject;

/**
 * The cloud-service implementation registers the system by the RPK challenge exchange with a
 * loopback authentication and registration service, which checks the signature with the
 * system's published public key.
 */
class SentienceConnectorTest
{
  /**
   * New random bytes are drawn in start(). The challenge handler serves them and verify() checks
   * the signature against the same bytes.
   */
  private final byte[] challenge = new byte[32];
  private HttpServer server;
  private BSentienceConnectorImpl impl;
  private BCloudConnector connector;
  /**
   * Read by the challenge handler on every request, so a test can change it midway to make later
   * challenges fail.
   */
  private int challengeStatus = 200;

  // this machine has no HSM engine, whatever another test set in the JVM's security properties
  private final String hsmEngine = Security.getProperty(HsmManager.HSM_ENGINE_SECURITY_KEY);

  @AfterEach
  void stop() throws Exception
  {
    // Puts back the engine property that start() blanked, so later tests in the same JVM see it
    // again.
    if (hsmEngine != null) Security.setProperty(HsmManager.HSM_ENGINE_SECURITY_KEY, hsmEngine);
    // The null checks cover a test that failed before start() assigned these fields.
    if (connector != null) connector.serviceStopped();
    if (server != null) server.stop(0);
  }

  private void start() throws Exception
  {
    // The engine property is blanked only when one was set. It is restored in stop().
    if (hsmEngine != null) Security.setProperty(HsmManager.HSM_ENGINE_SECURITY_KEY, "");
    new SecureRandom().nextBytes(challenge);
    // Port 0 takes a free port, and the actual port is read back to build the base URL.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/api/authentication/rpkchallenge", x ->
      reply(x, challengeStatus, new JSONObject().put("ChallengeString", Base64.getEncoder().encodeToString(challenge)).toString()));
    server.createContext("/api/authentication/rpkchallengeresponse", x -> {
      JSONObject body = new JSONObject(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      // The body is the same either way, so only the status tells the client whether its signature
      // was accepted.
      reply(x, verify(body) ? 200 : 401, "{\"IdentityJwt\":\"jwt-1\"}");
    });
    server.createContext("/api/system/connections", x -> {
      boolean ok = "Bearer jwt-1".equals(x.getRequestHeaders().getFirst("Authorization"));
      // The token's se= field is the current epoch seconds plus 7200, which is two hours of
      // remaining life.
      reply(x, ok ? 200 : 401, "[{\"ServerType\":\"IoTHub\",\"UserName\":\"guid-1\",\"Path\":\"hub.local\"," +
        "\"Password\":\"SharedAccessSignature sr=hub.local&sig=abc&se=" + (System.currentTimeMillis() / 1000 + 7200) + "\"}]");
    });
    server.start();
    String base = "http://127.0.0.1:" + server.getAddress().getPort();

    connector = new BCloudConnector();
    impl = new BSentienceConnectorImpl();
    connector.setConnectorImpl(impl);
    // The dev-test child is added before start, so its reset action is available to the first
    // test.
    impl.add("DevTest", new BSentienceDevTestComponent());
    impl.setSystemType("n4-station");
    impl.setDeviceAuthenticationUrl(base);
    impl.setRegistrationUrl(base);
    connector.serviceStarted();
    impl.started();
  }

  private boolean verify(JSONObject body)
  {
    try
    {
      // The published key is base64 of an X.509-encoded EC public key.
      PublicKey key = KeyFactory.getInstance("EC").generatePublic(
        new X509EncodedKeySpec(Base64.getDecoder().decode(impl.getSystemPublicKey())));
      Signature sig = Signature.getInstance("SHA256withECDSA");
      sig.initVerify(key);
      // The signed data is the challenge bytes followed by the client random bytes. Verifying them
      // in the other order would fail.
      sig.update(challenge);
      sig.update(Base64.getDecoder().decode(body.getString("ClientRandom")));
      // Both the system id and the signature have to match for the endpoint to answer 200.
      return body.getString("SystemId").equals(impl.getSystemId()) &&
        sig.verify(Base64.getDecoder().decode(body.getString("ClientRandomSignature")));
    }
    catch (Exception e)
    {
      // Any decoding or crypto error counts as a failed check, so the endpoint answers 401.
      return false;
    }
  }

  private static void reply(HttpExchange x, int status, String body) throws IOException
  {
    byte[] b = body.getBytes(StandardCharsets.UTF_8);
    // The exact length is sent first, then the body is written, and closing the stream ends the
    // exchange.
    x.sendResponseHeaders(status, b.length);
    try (OutputStream out = x.getResponseBody()) { out.write(b); }
  }

  @Test
  void registersBySignedChallengeAndConnects() throws Exception
  {
    start();
    assertTrue(impl.getSystemId().startsWith("N4:"), impl.getSystemId());
    // On failure, the connector's last fail cause is shown.
    assertEquals(BConnectionState.connected, connector.reconnectAsync("test").get(30, TimeUnit.SECONDS), connector.getLastFailCause());
    assertEquals(BSystemRegistrationState.registered, impl.getRegistrationState());
    assertEquals("guid-1", connector.getId());
    assertTrue(impl.getBearerToken("IoTHub").startsWith("SharedAccessSignature sr=hub.local"));
    // The token expires in about 7200 s, and half of that is about 3600 s, which is above 3000.
    assertTrue(impl.getRenewalInterval().getSeconds() > 3000, "renewal at half the token's remaining life");

    // the on-target test component's reset: a new system id and keys, registered again
    String oldId = impl.getSystemId();
    String oldKey = impl.getSystemPublicKey();
    ((BSentienceDevTestComponent)impl.get("DevTest")).doResetConnector(null);
    // Polls for up to 200 × 50 ms, 10 s, until the id has changed and the system is registered
    // again.
    for (int i = 0; i < 200 && (impl.getSystemId().equals(oldId) || impl.getRegistrationState() != BSystemRegistrationState.registered); i++) Thread.sleep(50);
    assertNotEquals(oldId, impl.getSystemId());
    assertNotEquals(oldKey, impl.getSystemPublicKey());
    assertEquals(BSystemRegistrationState.registered, impl.getRegistrationState());
    assertTrue(connector.isConnected());
  }

  @Test
  void unknownSystemFallsBackToUnregistered() throws Throwable
  {
    start();
    connector.reconnectAsync("test").get(30, TimeUnit.SECONDS);
    assertEquals(BSystemRegistrationState.registered, impl.getRegistrationState());
    // From here on, every challenge request gets a 404.
    challengeStatus = 404;
    // The synchronous reconnect(Context) returns false when the connect fails.
    assertFalse(connector.reconnect((javax.baja.sys.Context)null), "the reconnect RPC");
    assertEquals(BConnectionState.disconnected, connector.getConnectionState());
    // The 404 on the challenge makes the registration state drop back to unregistered.
    assertEquals(BSystemRegistrationState.unregistered, impl.getRegistrationState());
    assertFalse(connector.getLastFailTime().isNull());
  }
}
