/*
 * Drives a client's transport directly against a JDK HttpServer on a free loopback port, bypassing
 * the licence-checked send. setUp starts a new server and station for each test and points client
 * C at the server. Each test registers a handler that records what arrived into a map and then
 * replies. The send helper mirrors a send: build the request, update the consumers, send with the
 * authenticator's config, then update the consumers with the response. Assertions compare the
 * recorded request with the client's health, metrics and captured headers.
 */
package com.tridium.httpClient;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.comm.transport.BAbstractHttpTransport;
import com.tridium.httpClient.comm.transport.HttpRequestInstance;
import com.tridium.httpClient.datatypes.auth.BBasicHttpAuth;
import com.tridium.httpClient.datatypes.auth.BBearerTokenAuth;
import com.tridium.httpClient.datatypes.auth.BHeaderTokenAuth;
import com.tridium.httpClient.datatypes.auth.BParameterTokenAuth;
import com.tridium.httpClient.datatypes.auth.BResponseCookieAuth;
import com.tridium.httpClient.datatypes.auth.BHttpDigestAuth;
import com.tridium.httpClient.util.BResponseHeaderCapture;
import com.tridium.httpClient.util.HttpClientUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.httpClient.datatypes.BHttpRequestMethod;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Launcher;
import javax.baja.util.BTypeSpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The client's transport below the licence check, against a server on loopback: what a request
 * carries, and how the response reaches the client's health, metrics and header capture.
 */
class HttpTransportTest
{
  @BeforeEach
  void setUp() throws Exception
  {
    // Port 0 makes the OS choose a free port, which is read back below. A backlog of 0 takes the
    // system default.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.start();
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    // no send of its own when a test sets the body (it would run on the client's pool, race the test's send and fault for want of the service)
    l.run(new StringReader("add /C com.tridium.httpClient.BHttpClient\nset /C.requestBody.sendOnSourceCov false\n"
      + "add /C/Capture com.tridium.httpClient.util.BResponseHeaderCapture\nstart\n"));
    client = (BHttpClient)l.getStation().get("C");
    // The url sets host, port, path and query in one step. Tests that need a bare path overwrite
    // it with setPath.
    client.getAddress().doPopulateFromUrl(BString.make("http://127.0.0.1:" + server.getAddress().getPort() + "/api/data?site=1"));
  }

  @AfterEach
  void tearDown() { server.stop(0); }

  @Test
  void postCarriesHeadersTokenAndBodyAndTheResponseReachesTheConsumers() throws Exception
  {
    Map<String, String> seen = new HashMap<>();
    // Every value is put before reply is called, so the client gets its response only after the
    // map is complete.
    server.createContext("/api", ex -> {
      seen.put("method", ex.getRequestMethod());
      seen.put("uri", ex.getRequestURI().toString());
      seen.put("auth", ex.getRequestHeaders().getFirst("Authorization"));
      seen.put("accept", ex.getRequestHeaders().getFirst("Accept"));
      seen.put("type", ex.getRequestHeaders().getFirst("Content-Type"));
      seen.put("body", new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      ex.getResponseHeaders().add("ETag", "v1");
      reply(ex, 201, "{\"ok\":true}");
    });
    client.setMethod(BHttpRequestMethod.post);
    client.getHeaders().add("Accept", BString.make("application/json"));
    // The JSON text goes into the body source's data slot, and the request below carries it
    // unchanged as the body.
    client.getRequestBody().getSource().set("data", BString.make("{\"temp\":21.5}"));
    client.setAuthenticator(BBearerTokenAuth.createBearerAuthenticator("abc"));
    ((BResponseHeaderCapture)client.get("Capture")).add("ETag", BString.DEFAULT);

    // The single send gives one response, so each metric checked below is exactly 1.
    HttpCommResponse response = send();

    assertEquals("POST", seen.get("method"));
    assertEquals("/api/data?site=1", seen.get("uri"));
    assertEquals("Bearer abc", seen.get("auth"));
    assertEquals("application/json", seen.get("accept"));
    assertEquals("application/json", seen.get("type"));
    assertEquals("{\"temp\":21.5}", seen.get("body"));
    assertEquals(201, response.getResponseCode());
    assertEquals("{\"ok\":true}", response.getBody());
    assertEquals(BStatus.ok, client.getHealth().getStatus());
    assertEquals(201, client.getHealth().getLastResponseCode());
    assertEquals(1, client.getHealth().getHttpMetrics().getResponsesReceived());
    // 201 falls in the 200 to 299 bucket.
    assertEquals(1, client.getHealth().getHttpMetrics().getResult200to299());
    // The capture slot named ETag, added empty above, is filled from the matching response header.
    assertEquals("v1", client.get("Capture").asComplex().get("ETag").toString());
  }

  @Test
  void getSendsParametersInTheQueryAndAnErrorCodeFaultsTheHealth() throws Exception
  {
    Map<String, String> seen = new HashMap<>();
    server.createContext("/api", ex -> {
      // Only the raw query is recorded, so the encoding the client used is visible.
      seen.put("uri", ex.getRequestURI().getRawQuery());
      reply(ex, 404, "missing");
    });
    // The path is set without a query, so the parameters alone make up the query string.
    client.getAddress().setPath("/api/data");
    client.getParameters().add("units", BString.make("deg C"));

    HttpCommResponse response = send();

    // Form encoding turns the space in "deg C" into '+'.
    assertEquals("units=deg+C", seen.get("uri"));
    assertEquals("missing", response.getBody());
    assertFalse(response.isGood());
    assertEquals(BStatus.fault, client.getHealth().getStatus());
    // On a 404, the health fault cause pairs the code with its reason phrase.
    assertEquals("404 Not Found", client.getHealth().getFaultCause());
  }

  @Test
  void digestAuthAnswersTheServersChallenge() throws Exception
  {
    server.createContext("/api", ex -> {
      String auth = ex.getRequestHeaders().getFirst("Authorization");
      // The first request has no Authorization header and is challenged with 401 and a Digest
      // header fixing realm r, nonce n1 and qop auth. The client's retry carries its response,
      // which is checked against a digest recomputed here.
      if (auth == null)
      {
        ex.getResponseHeaders().add("WWW-Authenticate", "Digest realm=\"r\", qop=\"auth\", nonce=\"n1\", opaque=\"o\"");
        reply(ex, 401, "");
        return;
      }
      // The digest is recomputed from the uri, nc and cnonce the client sent, and the correct
      // password. A match gives 200 and anything else gives 403.
      reply(ex, auth.contains("response=\"" + expectedDigest(auth, "bob", "pw") + '"') ? 200 : 403, "");
    });
    client.setAuthenticator(BHttpDigestAuth.createHttpDigestAuthenticator("bob", "pw"));
    assertEquals(200, send().getResponseCode());

    client.setAuthenticator(BHttpDigestAuth.createHttpDigestAuthenticator("bob", "wrong"));
    // A wrong password changes the digest, so the server answers 403.
    assertEquals(403, send().getResponseCode());
  }

  @Test
  void basicHeaderAndParameterTokensGoWhereTheirSchemesPutThem() throws Exception
  {
    Map<String, String> seen = new HashMap<>();
    server.createContext("/api", ex -> {
      seen.put("auth", ex.getRequestHeaders().getFirst("Authorization"));
      seen.put("key", ex.getRequestHeaders().getFirst("X-Api-Key"));
      seen.put("query", ex.getRequestURI().getRawQuery());
      reply(ex, 200, "");
    });
    client.getAddress().setPath("/api/data");
    client.setAuthenticator(BBasicHttpAuth.createBasicAuthenticator("bob", "pw"));
    send();
    // The Basic scheme puts the encoded user and password into Authorization.
    assertEquals("Basic Ym9iOnB3", seen.get("auth"));

    client.setAuthenticator(BHeaderTokenAuth.createHeaderTokenAuthenticator("X-Api-Key", "k1"));
    send();
    assertEquals("k1", seen.get("key"));
    // Each send overwrites the map, so a null auth shows the header-token scheme sent no
    // Authorization header.
    assertNull(seen.get("auth"));

    client.setAuthenticator(BParameterTokenAuth.createParameterTokenAuthenticator("token", "t 1"));
    send();
    // The parameter token goes into the query, and the space in its value becomes '+'.
    assertEquals("token=t+1", seen.get("query"));
  }

  @Test
  void aParameterStringBodyPostsTheParametersAsAForm() throws Exception
  {
    Map<String, String> seen = new HashMap<>();
    server.createContext("/api", ex -> {
      seen.put("type", ex.getRequestHeaders().getFirst("Content-Type"));
      seen.put("body", new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      reply(ex, 200, "");
    });
    client.setMethod(BHttpRequestMethod.post);
    client.getParameters().add("a", BString.make("1"));
    client.getParameters().add("b", BString.make("x y"));
    // This source builds the body from the client's parameters instead of a fixed data value.
    client.getRequestBody().setSourceType(BTypeSpec.make("httpClient:ParameterStringSource"));
    send();
    // Parameters join with '&' in the order they were added, and spaces are form-encoded as '+'.
    assertEquals("a=1&b=x+y", seen.get("body"));
    assertEquals("application/x-www-form-urlencoded; charset=UTF-8", seen.get("type"));
  }

  @Test
  void responseCookieAuthSendsTheCookieAnotherClientWasGiven() throws Exception
  {
    Map<String, String> seen = new HashMap<>();
    server.createContext("/login", ex -> {
      ex.getResponseHeaders().add("Set-Cookie", "session=s1; Path=/; HttpOnly");
      reply(ex, 200, "");
    });
    server.createContext("/api", ex -> {
      seen.put("cookie", ex.getRequestHeaders().getFirst("Cookie"));
      reply(ex, 200, "");
    });
    BHttpClient login = new BHttpClient();
    ((BComponent)client.getParent()).add("Login", login);
    // The login client sits beside C under the same parent, so its handle ord resolves within this
    // station.
    login.getAddress().doPopulateFromUrl(BString.make("http://127.0.0.1:" + server.getAddress().getPort() + "/login"));
    // This response's Set-Cookie header gives the login client the session cookie.
    send(login);

    // The cookie authenticator looks up the login client by handle ord and takes its cookie named
    // session.
    client.setAuthenticator(BResponseCookieAuth.createCookieAuthenticator(login.getHandleOrd().toString(), "session"));
    send(client);
    // Only name=value is sent, without the Path and HttpOnly attributes.
    assertEquals("session=s1", seen.get("cookie"));
    assertTrue(((BResponseCookieAuth)client.getAuthenticator().getConfig()).getCookieFound());
  }

  private HttpCommResponse send() throws Exception
  {
    return send(client);
  }

  private static HttpCommResponse send(BHttpClient client) throws Exception
  {
    BAbstractHttpTransport<HttpRequestInstance> comm = client.getTransport().getComm();
    // createNewRequest returns a function that is applied with the client in both argument
    // positions.
    HttpRequestInstance request = comm.createNewRequest(client).apply(client, client);
    HttpClientUtils.updateConsumers(client, request);
    // The authenticator's config goes with the send, so the transport can answer a challenge such
    // as the digest 401.
    HttpCommResponse response = comm.send(client, request, client.getAuthenticator().getConfig());
    HttpClientUtils.updateConsumers(client, response);
    return response;
  }

  private static String expectedDigest(String header, String user, String password)
  {
    Map<String, String> p = new HashMap<>();
    // substring(7) skips "Digest " (7 characters). Each key maps to its value, with surrounding
    // quotes stripped and the value ending at a quote or comma.
    Matcher m = Pattern.compile("(\\w+)=\"?([^\",]*)\"?").matcher(header.substring(7));
    while (m.find()) p.put(m.group(1), m.group(2));
    // HA1 hashes user:realm:password with realm r from the challenge. HA2 hashes method:uri, using
    // GET because the digest test leaves the method unset. The response hashes HA1, nonce n1, nc,
    // cnonce, qop auth and HA2.
    String ha1 = md5(user + ":r:" + password);
    String ha2 = md5("GET:" + p.get("uri"));
    return md5(ha1 + ":n1:" + p.get("nc") + ':' + p.get("cnonce") + ":auth:" + ha2);
  }

  private static String md5(String s)
  {
    try
    {
      StringBuilder hex = new StringBuilder();
      // Each digest byte becomes two lowercase hex digits. For a negative byte, %02x adds 256
      // first, so -1 gives "ff".
      for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
      return hex.toString();
    }
    catch (Exception e) { throw new IllegalStateException(e); }
  }

  private static void reply(HttpExchange ex, int code, String body) throws java.io.IOException
  {
    byte[] b = body.getBytes(StandardCharsets.UTF_8);
    // A length of -1 tells the JDK server there is no body, while 0 would mean a chunked body of
    // unknown length.
    ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
    if (b.length > 0) ex.getResponseBody().write(b);
    ex.close();
  }

  /**
   * A new server is created for each test in setUp and stopped in tearDown.
   */
  private HttpServer server;
  private BHttpClient client;
}
