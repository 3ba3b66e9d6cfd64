/*
 * Checks utility rules as direct calls without a running station: turning urls into address
 * fields, reading tokens from auth headers, splitting cookie pairs, and validating multi-add
 * input. Each assertion pairs one input with the result or exception it must give.
 */
package com.tridium.httpClient;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.httpClient.datatypes.BHttpAddress;
import com.tridium.httpClient.datatypes.enums.BHttpMode;
import com.tridium.httpClient.datatypes.options.BMultiAddOptions;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.MultiAddUtil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.baja.sys.BajaRuntimeException;
import javax.baja.util.CannotValidateException;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: urls into addresses, auth header tokens, cookies, multi-add input. */
class HttpClientUtilsTest
{
  @Test
  void urlsFillTheAddressWithTheSchemesPortAndBadUrlsAreRefused()
  {
    BHttpAddress a = new BHttpAddress();
    // With no port in an https url, the port defaults to 443, and the path keeps its query string.
    // That port then counts as the scheme's default service port.
    HttpClientUtils.populateFromUrl(a, "https://example.invalid/api?x=1");
    assertEquals(BHttpMode.secure, a.getMode());
    assertEquals(443, a.getPort());
    assertEquals("/api?x=1", a.getPath());
    assertTrue(HttpClientUtils.isDefaultServicePort(a));

    // The same address object is refilled. The ws scheme maps to insecure mode, the explicit port
    // 9000 wins, and a url with no path gives "/".
    HttpClientUtils.populateFromUrl(a, "ws://127.0.0.1:9000");
    assertEquals(BHttpMode.insecure, a.getMode());
    assertEquals(9000, a.getPort());
    assertEquals("/", a.getPath());

    // An unsupported scheme and text that is not a url both throw rather than leaving a
    // half-filled address.
    assertThrows(BajaRuntimeException.class, () -> HttpClientUtils.populateFromUrl(a, "ftp://127.0.0.1/x"));
    assertThrows(BajaRuntimeException.class, () -> HttpClientUtils.populateFromUrl(a, "no url"));
  }

  @Test
  void headerTokensCookiesAndMultiAddInput()
  {
    String data = Base64.getEncoder().encodeToString("r=abc,s=salt".getBytes(StandardCharsets.UTF_8));
    String header = "SCRAM hash=SHA-256, handshakeToken=h1, data=" + data;
    // The last argument chooses decoding. With false, the raw value h1 comes back. With true, the
    // Base64 data value decodes back to the text encoded above. A token the header lacks throws.
    assertEquals("h1", HttpClientUtils.readTokenFromAuthHeader(header, "handshakeToken", false));
    assertEquals("r=abc,s=salt", HttpClientUtils.readTokenFromAuthHeader(header, "data", true));
    assertThrows(BajaRuntimeException.class, () -> HttpClientUtils.readTokenFromAuthHeader(header, "authToken", false));

    // Only the first pair is split, at its first '=', so the value keeps its later '='. Attributes
    // after ';' are dropped.
    assertArrayEquals(new String[] { "session", "a=b" },
      HttpClientUtils.getFirstHeaderTokenPair("session=a=b; Path=/; HttpOnly").get());
    // A first token without '=' yields no pair.
    assertFalse(HttpClientUtils.getFirstHeaderTokenPair("HttpOnly").isPresent());

    BMultiAddOptions options = new BMultiAddOptions("httpClient:HttpClient");
    options.setToCreate("not json");
    // A toCreate value that does not parse as JSON fails validation before anything is added.
    assertThrows(CannotValidateException.class, () -> MultiAddUtil.addMulti(new BHttpClient(), options));
  }
}
