/*
 * Answers one HTTP digest challenge. The constructor parses the challenge's parameters and fixes
 * the uri, hash and qop. createAuthString builds a fresh Authorization value for each request,
 * with a new client nonce and a counter that rises on each call. update swaps in a server's
 * nextnonce and restarts the counter; both methods lock on the helper, so the nonce and its count
 * change together.
 */
package com.tridium.httpClient.datatypes.auth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.security.BUsernameAndPassword;

/**
 * HTTP digest access authentication (RFC 7616) for one server challenge: computes the
 * Authorization header of each request, counting the nonce uses, and takes the next nonce the
 * server offers in its Authentication-Info.
 */
public class HttpDigestHelper
{
  public HttpDigestHelper(String challenge, String hostAddress, int port, String path, String method)
  {
    this.params = parse(challenge.replaceFirst("(?i)^\\s*Digest\\s+", ""));
    // A path without a leading slash gets one: "a/b" becomes "/a/b", and "" becomes "/".
    this.uri = path.isEmpty() || path.charAt(0) != '/' ? '/' + path : path;
    this.method = method;
    this.nonce = params.get("nonce");
    String algo = params.getOrDefault("algorithm", "MD5");
    this.session = algo.toUpperCase().endsWith("-SESS");
    // Example: "SHA-256-sess" sets session and hashes with SHA-256; any algorithm other than
    // SHA-256 hashes with MD5.
    this.digestName = algo.toUpperCase().replace("-SESS", "").equals("SHA-256") ? "SHA-256" : "MD5";
    String qop = params.get("qop");
    // Any qop containing "auth", such as "auth,auth-int", is answered as "auth"; other values are
    // kept as given.
    this.qop = qop == null ? null : qop.toLowerCase().contains("auth") ? "auth" : qop;
  }

  public synchronized String createAuthString(BUsernameAndPassword credentials) throws NoSuchAlgorithmException
  {
    String user = credentials.getUsername();
    String realm = params.getOrDefault("realm", "");
    String cnonce = cnonce();
    // Counted up before use, so the first request with a nonce sends 00000001.
    String nc = String.format("%08x", ++nonceCount);
    String ha1 = hash(user + ':' + realm + ':' + credentials.getPassword().getValue());
    if (session)
    {
      // For -sess algorithms, HA1 is hashed again with the nonce and this request's client nonce.
      ha1 = hash(ha1 + ':' + nonce + ':' + cnonce);
    }
    String ha2 = hash(method + ':' + uri);
    String response = qop == null ? hash(ha1 + ':' + nonce + ':' + ha2)
                                  : hash(ha1 + ':' + nonce + ':' + nc + ':' + cnonce + ':' + qop + ':' + ha2);
    StringBuilder s = new StringBuilder("Digest username=\"").append(user)
      .append("\", realm=\"").append(realm)
      .append("\", nonce=\"").append(nonce)
      .append("\", uri=\"").append(uri)
      .append("\", response=\"").append(response).append('"');
    if (params.containsKey("algorithm"))
    {
      s.append(", algorithm=").append(params.get("algorithm"));
    }
    if (qop != null)
    {
      s.append(", qop=").append(qop).append(", nc=").append(nc).append(", cnonce=\"").append(cnonce).append('"');
    }
    if (params.containsKey("opaque"))
    {
      s.append(", opaque=\"").append(params.get("opaque")).append('"');
    }
    return s.toString();
  }

  /** Takes the nextnonce of an Authentication-Info header, where there is one. */
  public synchronized void update(String authenticationInfo)
  {
    String next = parse(authenticationInfo).get("nextnonce");
    if (next != null)
    {
      nonce = next;
      // Reset so that the first request on the new nonce counts as 00000001.
      nonceCount = 0;
    }
  }

  private String hash(String text) throws NoSuchAlgorithmException
  {
    // Lower-case hex of the digest: 32 digits for MD5, 64 for SHA-256.
    byte[] d = MessageDigest.getInstance(digestName).digest(text.getBytes(StandardCharsets.UTF_8));
    StringBuilder hex = new StringBuilder();
    for (byte b : d)
    {
      hex.append(String.format("%02x", b));
    }
    return hex.toString();
  }

  private static String cnonce()
  {
    // 8 random bytes, giving 16 hex digits.
    byte[] b = new byte[8];
    RANDOM.nextBytes(b);
    StringBuilder hex = new StringBuilder();
    for (byte x : b)
    {
      hex.append(String.format("%02x", x));
    }
    return hex.toString();
  }

  private static Map<String, String> parse(String s)
  {
    Map<String, String> map = new HashMap<>();
    Matcher m = PARAM.matcher(s);
    while (m.find())
    {
      // Keys are lower-cased, a quoted value loses its quotes, and a repeated key keeps its last
      // value. Example: realm="x", qop=auth gives realm→x and qop→auth.
      map.put(m.group(1).toLowerCase(), m.group(2) != null ? m.group(2) : m.group(3));
    }
    return map;
  }

  private static final Pattern PARAM = Pattern.compile("([\\w-]+)\\s*=\\s*(?:\"([^\"]*)\"|([^,\\s]*))");
  private static final SecureRandom RANDOM = new SecureRandom();

  private final Map<String, String> params;
  private final String uri;
  private final String method;
  private final boolean session;
  private final String digestName;
  private final String qop;
  private String nonce;
  private int nonceCount;
}
