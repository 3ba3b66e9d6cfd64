/*
 * Uses one JDK server for both the SCRAM-SHA-256 login and the API it guards. The handle method
 * answers the three handshake steps carried in Authorization headers, and checks the client's
 * proof against keys derived from the known password and salt. Each successful login increments
 * logins and issues the token named after that count. The /api handler records each Authorization
 * header it receives. The test sends twice and expects one login and one reused token. It then
 * clears the session and expects a second login with a new token.
 */
package com.tridium.httpClient;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.comm.transport.BAbstractHttpTransport;
import com.tridium.httpClient.comm.transport.HttpRequestInstance;
import com.tridium.httpClient.datatypes.auth.BNiagaraScramShaDigestAuth;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import javax.baja.sys.BString;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The SCRAM-SHA-256 header login against a station-like server on loopback, and its session. */
class ScramShaAuthTest
{
  @Test
  void logsInOnceSendsTheTokenAndLogsInAgainAfterClearSession() throws Exception
  {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    List<String> seen = new ArrayList<>();
    // The JDK server routes each request to the longest matching context prefix, so paths under
    // /api reach the recorder and all others reach handle.
    server.createContext("/", this::handle);
    server.createContext("/api", ex -> { seen.add(ex.getRequestHeaders().getFirst("Authorization")); reply(ex, 200, null); });
    server.start();
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    l.run(new StringReader("add /C com.tridium.httpClient.BHttpClient\nstart\n"));
    BHttpClient client = (BHttpClient)l.getStation().get("C");
    client.getAddress().doPopulateFromUrl(BString.make("http://127.0.0.1:" + server.getAddress().getPort() + "/api"));
    client.setAuthenticator(BNiagaraScramShaDigestAuth.createScramShaAuthenticator("bob", "pw"));
    BNiagaraScramShaDigestAuth auth = (BNiagaraScramShaDigestAuth)client.getAuthenticator().getConfig();

    send(client);
    send(client);
    // Both API calls carry tok1 while logins stays at 1, so the second send reused the session
    // token.
    assertEquals(List.of("BEARER authToken=tok1", "BEARER authToken=tok1"), seen);
    assertEquals(1, logins);
    assertTrue(auth.hasSession());

    // Clearing the session drops the token, so the next send runs the whole handshake again and
    // receives tok2.
    auth.doClearSession();
    assertFalse(auth.hasSession());
    send(client);
    assertEquals(2, logins);
    assertEquals("BEARER authToken=tok2", seen.get(2));
  }

  private void handle(HttpExchange ex) throws java.io.IOException
  {
    try
    {
      String auth = ex.getRequestHeaders().getFirst("Authorization");
      if (auth.startsWith("HELLO username="))
      {
        // substring(15) skips "HELLO username=" (15 characters), leaving the Base64 username.
        assertEquals("bob", decode(auth.substring(15)));
        reply(ex, 401, "WWW-Authenticate: SCRAM hash=SHA-256, handshakeToken=h1");
        return;
      }
      // The data value lies between "SCRAM data=" and ",handshakeToken=h1". The handshake token is
      // the same h1 on every step.
      String data = decode(auth.substring("SCRAM data=".length(), auth.indexOf(",handshakeToken=h1")));
      // A client-first message starts with the "n,," header. The rest is the bare part that goes
      // into the auth message.
      if (data.startsWith("n,,"))
      {
        clientFirstBare = data.substring(3);
        // The server nonce extends the client's nonce with "srv", followed by the Base64 salt and
        // 4096 iterations.
        serverFirst = "r=" + clientFirstBare.substring(clientFirstBare.indexOf("r=") + 2) + "srv,s=" +
          Base64.getEncoder().encodeToString("salt".getBytes(StandardCharsets.UTF_8)) + ",i=4096";
        reply(ex, 401, "WWW-Authenticate: SCRAM data=" + encode(serverFirst) + ", handshakeToken=h1");
        return;
      }
      // The client-final message is split at ",p=" into the part without the proof and the Base64
      // proof.
      String withoutProof = data.substring(0, data.indexOf(",p="));
      byte[] proof = Base64.getDecoder().decode(data.substring(data.indexOf(",p=") + 3));
      // The auth message joins the client-first bare, server-first and client-final-without-proof
      // messages with commas, exactly as the client must.
      String authMessage = clientFirstBare + "," + serverFirst + "," + withoutProof;
      // The salted password uses PBKDF2 with HMAC-SHA-256, the same salt and 4096 iterations, and
      // a 256-bit output.
      byte[] salted = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        .generateSecret(new PBEKeySpec("pw".toCharArray(), "salt".getBytes(StandardCharsets.UTF_8), 4096, 256)).getEncoded();
      byte[] storedKey = MessageDigest.getInstance("SHA-256").digest(hmac(salted, "Client Key"));
      byte[] signature = hmac(storedKey, authMessage);
      // XOR with the client signature turns the proof back into the client key, whose SHA-256 must
      // equal the stored key.
      for (int i = 0; i < proof.length; i++) proof[i] ^= signature[i];
      assertArrayEquals(storedKey, MessageDigest.getInstance("SHA-256").digest(proof));
      logins++;
      // The server signature comes from the server key over the same auth message. The token takes
      // the new logins count, so the first login issues tok1.
      String verifier = "v=" + Base64.getEncoder().encodeToString(hmac(hmac(salted, "Server Key"), authMessage));
      reply(ex, 200, "Authentication-Info: data=" + encode(verifier) + ",authToken=tok" + logins);
    }
    catch (Exception | AssertionError e)
    {
      reply(ex, 403, null);
    }
  }

  private static void send(BHttpClient client) throws Exception
  {
    BAbstractHttpTransport<HttpRequestInstance> comm = client.getTransport().getComm();
    // Unlike the transport test, this helper does not update the consumers and checks only the
    // final code.
    HttpCommResponse r = comm.send(client, comm.createNewRequest(client).apply(client, client), client.getAuthenticator().getConfig());
    assertEquals(200, r.getResponseCode());
  }

  private static byte[] hmac(byte[] key, String text) throws Exception
  {
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(new SecretKeySpec(key, "HmacSHA256"));
    return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
  }

  private static String encode(String s) { return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

  /**
   * trim drops spaces around the value before Base64 decoding.
   */
  private static String decode(String s) { return new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8); }

  private static void reply(HttpExchange ex, int code, String header) throws java.io.IOException
  {
    // The header text "Name: value" splits at its first colon, and the value starts two characters
    // later to skip ": ". A null header adds nothing, and -1 sends no body.
    if (header != null) ex.getResponseHeaders().add(header.substring(0, header.indexOf(':')), header.substring(header.indexOf(':') + 2));
    ex.sendResponseHeaders(code, -1);
    ex.close();
  }

  @AfterEach
  void tearDown() { if (server != null) server.stop(0); }

  private HttpServer server;
  /**
   * These fields carry the first handshake step's messages to the request holding the client's
   * proof.
   */
  private String clientFirstBare;
  private String serverFirst;
  private int logins;
}
