/*
 * Keeps one SCRAM exchange's state across the session's calls, and that state picks what each call
 * does. With no client first message yet, the call sends one. Once the proof is out, the call
 * checks the server's final message. Otherwise it answers the server's first message with the
 * proof. A parse or crypto error becomes a false result with a failure message instead of an
 * exception.
 */
package com.tridium.npsdk.test.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * ScramDaemonAuthenticator runs the HTTP SCRAM handshake (RFC 7804 over RFC 5802): the client
 * first message, then the client final message with its proof in answer to the server's first
 * message, then a check of the server's signature in the Authentication-Info header. The hash
 * (SHA-256 or SHA-512) is the one the scheme names.
 */
public class ScramDaemonAuthenticator
  extends DaemonAuthenticator
{
  public ScramDaemonAuthenticator(String scheme)
  {
    this.scheme = scheme;
    // For example "SCRAM-SHA-256" gives 256; any other scheme, such as "SCRAM-SHA-512", gives 512.
    // This size is used for PBKDF2, the digest and the HMAC.
    this.bits = scheme.toLowerCase().endsWith("256") ? 256 : 512;
  }

  /**
   * Start the handshake over.
   */
  public void reset()
  {
    clientFirstBare = null;
    authMessage = null;
    saltedPassword = null;
    failureMessage = null;
    finalAuthorizationSet = false;
  }

  public boolean setAuthorization(HttpConnection conn, String uri)
  {
    return setAuthorization(conn, uri, parseHeader(conn, "WWW-Authenticate"));
  }

  /**
   * Properties from a WWW-Authenticate header advance the handshake; those from an
   * Authentication-Info header (no client message before them left to send) are the server's
   * final message, whose signature is checked.
   */
  public boolean setAuthorization(HttpConnection conn, String uri, Properties properties)
  {
    if (properties == null || !hasCredentials())
    {
      return false;
    }
    try
    {
      String data = properties.getProperty("data");
      // This is checked before data, so the first call needs no data from the challenge.
      if (clientFirstBare == null)
      {
        byte[] nonce = new byte[18];
        new SecureRandom().nextBytes(nonce);
        // A '=' or ',' in the name is escaped, so "a=b,c" becomes "a=3Db=2Cc"; the 18 random bytes
        // give a 24-character nonce.
        clientFirstBare = "n=" + username.replace("=", "=3D").replace(",", "=2C") + ",r=" + Base64.getEncoder().encodeToString(nonce);
        conn.setRequestHeader("Authorization", scheme + " data=" + encode("n,," + clientFirstBare));
        return true;
      }
      if (data == null)
      {
        return false;
      }
      String message = new String(Base64.getDecoder().decode(unquote(data)), StandardCharsets.UTF_8);
      // This is set only after the proof went out, so here the message is the server's final one.
      // An e= part is its error; otherwise v= must equal HMAC(ServerKey, authMessage), compared in
      // constant time.
      if (finalAuthorizationSet)
      {
        if (message.startsWith("e="))
        {
          failureMessage = message.substring(2);
          return false;
        }
        byte[] expected = hmac(hmac(saltedPassword, "Server Key"), authMessage);
        if (!MessageDigest.isEqual(expected, Base64.getDecoder().decode(attr(message, 'v'))))
        {
          failureMessage = "Server signature does not match";
          return false;
        }
        return true;
      }
      // The server's nonce is sent back unchanged. For example, attr("r=ab,s=cd,i=4096", 'i')
      // returns "4096".
      String nonce = attr(message, 'r');
      byte[] salt = Base64.getDecoder().decode(attr(message, 's'));
      int iterations = Integer.parseInt(attr(message, 'i'));
      // A key length of bits makes the salted password as long as the HMAC output, 32 or 64 bytes.
      saltedPassword = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA" + bits)
        .generateSecret(new PBEKeySpec(password.toCharArray(), salt, iterations, bits)).getEncoded();
      String withoutProof = "c=" + encode("n,,") + ",r=" + nonce;
      authMessage = clientFirstBare + ',' + message + ',' + withoutProof;
      byte[] clientKey = hmac(saltedPassword, "Client Key");
      byte[] signature = hmac(MessageDigest.getInstance("SHA-" + bits).digest(clientKey), authMessage);
      // The proof is ClientKey XOR ClientSignature; both have the HMAC length.
      for (int i = 0; i < clientKey.length; i++)
      {
        clientKey[i] ^= signature[i];
      }
      // A session id from the challenge is echoed back unquoted.
      String sid = properties.getProperty("sid");
      conn.setRequestHeader("Authorization", scheme + (sid != null ? " sid=" + unquote(sid) + "," : "") +
        " data=" + encode(withoutProof + ",p=" + Base64.getEncoder().encodeToString(clientKey)));
      finalAuthorizationSet = true;
      return true;
    }
    catch (Exception e)
    {
      failureMessage = "SCRAM handshake failed: " + e;
      return false;
    }
  }

  public boolean finalAuthorizationSet()
  {
    return finalAuthorizationSet;
  }

  public boolean canReuseAuthorizationHeader()
  {
    // The header carries a one-time proof, so the session never applies it to a new request.
    return false;
  }

  public String getAuthenticationFailureMessage()
  {
    return failureMessage;
  }

  public String getAuthenticationRealmName()
  {
    return null;
  }

  private byte[] hmac(byte[] key, String text)
    throws Exception
  {
    Mac mac = Mac.getInstance("HmacSHA" + bits);
    mac.init(new SecretKeySpec(key, mac.getAlgorithm()));
    return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
  }

  private static String encode(String text)
  {
    return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
  }

  private static String attr(String message, char name)
  {
    for (String part : message.split(","))
    {
      // A part names an attribute only when its second character is '='; a missing attribute
      // throws, which ends as a failure message.
      if (part.length() > 1 && part.charAt(0) == name && part.charAt(1) == '=')
      {
        return part.substring(2);
      }
    }
    throw new IllegalArgumentException("Missing " + name + " in " + message);
  }

  private final String scheme;
  private final int bits;
  private String clientFirstBare;
  private String authMessage;
  private byte[] saltedPassword;
  private String failureMessage;
  private boolean finalAuthorizationSet;
}
