/*
 * Starts an HTTP server on loopback that serves OpenID discovery metadata and a token endpoint. It
 * resolves the metadata into a token endpoint and then sends two client-credentials grants. The
 * token endpoint grants a bearer token only when the form carries the client-credentials grant
 * type and the expected secret, and returns a 401 invalid_client error otherwise, so one grant
 * succeeds and one fails.
 */
package com.tridium.oauth2;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tridium.oauth2.clientcredentials.OAuth2ClientCredentialsGrantRequest;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Metadata resolution and a client-credentials grant against an authorization server on loopback. */
class OAuth2ClientCredentialsTest
{
  @Test
  void resolvesTheTokenEndpointAndGetsATokenOrTheServersError() throws Exception
  {
    // Port 0 asks the system for a free port; the real port is read back to build every URL the
    // metadata advertises.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    String base = "http://127.0.0.1:" + server.getAddress().getPort();
    // The metadata is served only at the OpenID configuration path. Resolving from the bare base
    // URL must therefore find it there and take the token endpoint from it.
    server.createContext("/.well-known/openid-configuration", ex -> reply(ex, 200, "{\"issuer\":\"" + base + "\"," +
      "\"token_endpoint\":\"" + base + "/token\",\"jwks_uri\":\"" + base + "/jwks\"," +
      "\"response_types_supported\":[\"code\"],\"subject_types_supported\":[\"public\"]," +
      "\"id_token_signing_alg_values_supported\":[\"RS256\"]}"));
    server.createContext("/token", ex -> {
      // The grant arrives as a form body, so the handler tests plain substrings of it and does not
      // parse fields.
      String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      if (form.contains("grant_type=client_credentials") && form.contains("client_secret=s3cret"))
        reply(ex, 200, "{\"access_token\":\"t1\",\"token_type\":\"Bearer\",\"expires_in\":3600}");
      else
        reply(ex, 401, "{\"error\":\"invalid_client\"}");
    });
    server.start();

    OAuth2AuthorizationServerMetadata metadata = new OAuth2AuthorizationServerMetadataResolver().resolve(new URL(base));
    assertEquals(base + "/token", metadata.getTokenEndpoint().toString());

    OAuth2AuthorizationResponse ok =
      new OAuth2ClientCredentialsGrantRequest(metadata, "station", "s3cret".toCharArray(), new String[] { "read" }).send();
    assertEquals(OAuth2AuthorizationResponse.Result.SUCCESS, ok.getResultStatus());
    assertEquals("t1", ok.get("access_token"));

    OAuth2AuthorizationResponse refused =
      new OAuth2ClientCredentialsGrantRequest(metadata, "station", "wrong".toCharArray(), null).send();
    assertEquals(OAuth2AuthorizationResponse.Result.FAIL, refused.getResultStatus());
    assertEquals("invalid_client", refused.get("error"));
  }

  /**
   * The server is null if the test failed before it was created, so it is only stopped when it
   * exists; a delay of 0 stops it at once.
   */
  @AfterEach
  void tearDown() { if (server != null) server.stop(0); }

  /**
   * The headers must carry the exact byte length of the UTF-8 body before the body is written.
   * Closing the exchange ends the response.
   */
  private static void reply(HttpExchange ex, int code, String body) throws java.io.IOException
  {
    byte[] b = body.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().add("Content-Type", "application/json");
    ex.sendResponseHeaders(code, b.length);
    ex.getResponseBody().write(b);
    ex.close();
  }

  /**
   * The server is held in a field so the test and tearDown share it.
   */
  private HttpServer server;
}
