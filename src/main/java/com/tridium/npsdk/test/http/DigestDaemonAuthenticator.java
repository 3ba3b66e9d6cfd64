/*
 * Builds an HTTP Digest Authorization header from the fields of a WWW-Authenticate challenge. Each
 * instance belongs to one host and port, which make compares before reusing it. The nonce count nc
 * rises by one per header built, and each cnonce mixes that count with host, port, time and a
 * random value. The first construction in a JVM prints a warning and pauses for ten seconds.
 */
package com.tridium.npsdk.test.http;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Properties;
import java.util.Random;

/**
 * DigestDaemonAuthenticator
 */
public class DigestDaemonAuthenticator
  extends DaemonAuthenticator
{
  //////////////////////////////////////////////////////////////////
  // fields
  //////////////////////////////////////////////////////////////////

  private static Random clientRandom;

  /**
   * These also feed every cnonce, so the same host and port still yield differing cnonces through
   * nc, time and randomness.
   */
  private final String host;
  private final int    port;

  /**
   * Starts at 0, so the first header sends nc=1. It is written as a plain decimal number.
   */
  private int     nc;
  /**
   * Becomes true once a header has been set and is never reset afterwards.
   */
  private boolean finalAuthorizationSet;
  /**
   * Taken from the most recent challenge, quotes included, even when no header was built. It
   * becomes null when the challenge has no realm.
   */
  private String  realm;

  //////////////////////////////////////////////////////////////////
  // init
  //////////////////////////////////////////////////////////////////

  static
  {
    // If SHA1PRNG is unavailable, the default SecureRandom is used. One value is drawn here so any
    // seeding happens at class load instead of during the first cnonce.
    try
    {
      clientRandom = SecureRandom.getInstance("SHA1PRNG");
    }
    catch (Exception e)
    {
      clientRandom = new SecureRandom();
    }
    clientRandom.nextInt();
  }


  //////////////////////////////////////////////////////////////////
  // creation
  //////////////////////////////////////////////////////////////////

  protected DigestDaemonAuthenticator(String host, int port)
  {
    // Only the first instance in a JVM prints the warning. That construction blocks for ten
    // seconds before returning.
    this.host = host;
    this.port = port;

    // warn once that digest authentication is in use
    if (!digestWarningPrinted)
    {
      System.err.println();
      System.err.println("*******************************************************************");
      System.err.println("* WARNING: This daemon uses HTTP-Digest platform authentication!  *");
      System.err.println("*                                                                 *");
      System.err.println("* This method of platform authentication is only secure when used *");
      System.err.println("* in combination with HTTPS (TLS) connections and should only be  *");
      System.err.println("* used for evaluation purposes.                                   *");
      System.err.println("*                                                                 *");
      System.err.println("* You will not be permitted to use this authentication scheme in  *");
      System.err.println("* in production!!!                                                *");
      System.err.println("*******************************************************************");
      System.err.println();
      digestWarningPrinted = true;
      try{Thread.sleep(10000);}catch(Throwable t){}
    }
  }

  public String getHost()
  {
    return this.host;
  }

  public int getPort()
  {
    return this.port;
  }

  //////////////////////////////////////////////////////////////////
  // api
  //////////////////////////////////////////////////////////////////

  public boolean setAuthorization(HttpConnection conn, String uri)
  {
    // The challenge is parsed again from conn's response. A missing header yields null properties,
    // and the method then returns false.
    Properties fields = parseHeader(conn, "WWW-Authenticate");
    return setAuthorization(conn, uri, fields);
  }

  /**
   * Returns false when there are no properties, no nonce, or no credentials, though realm is still
   * updated in each case. Parsed values keep their quotes, so quote() leaves them as they are, and
   * unquote() strips them for hashing.
   */
  public boolean setAuthorization(HttpConnection conn, String uri, Properties properties)
  {
    if (properties == null)
    {
      return false;
    }
    realm = properties.getProperty("realm");
    String nonce = properties.getProperty("nonce");
    String qop = properties.getProperty("qop");
    if (nonce != null)
    {
      if (this.hasCredentials())
      {
        // nc is incremented before the cnonce is made, so the cnonce and the sent nc use the same
        // count. This happens even when no qop is present.
        nc++;
        String cnonce = getCnonce();
        StringBuilder response = new StringBuilder();
        response.append("Digest username=").append(quote(username)).append(", ");
        response.append("realm=").append(quote(realm)).append(", ");
        response.append("nonce=").append(quote(nonce)).append(", ");
        response.append("uri=").append(quote(uri)).append(", ");
        // Without a qop in the challenge, nc, qop and cnonce are left out of the header.
        if (qop != null)
        {
          response.append("nc=").append(nc).append(", ");
          response.append("qop=").append(unquote(qop)).append(", ");
          response.append("cnonce=\"").append(cnonce).append("\", ");
        }
        response.append("response=\"");
        // response = MD5(HA1:nonce:nc:cnonce:qop:HA2), where HA1 = MD5(user:realm:password) and
        // HA2 = MD5(method:uri). Without qop, response = MD5(HA1:nonce:HA2). Quotes are stripped
        // before hashing, though the header sends the values quoted.
        response.append(
        hexMD5(
                hexMD5(unquote(username) + ':' + unquote(realm) + ':' + password) + ':' +
                unquote(nonce) + ':' +
                (qop == null ? "" : nc + ":" + cnonce + ':' + unquote(qop) + ':') +
                hexMD5(
                        conn.getRequestMethod() + ":" + uri))
        );
        response.append("\"");

        // For example, with qop auth on the first call the header carries nc=1, qop=auth and a
        // 32-hex-digit cnonce. Setting it marks this authenticator as having set its final
        // authorization.
        conn.setRequestHeader("Authorization", response.toString());
        finalAuthorizationSet = true;
        return true;
      }
    }
    return false;
  }

  public boolean finalAuthorizationSet()
  {
    return finalAuthorizationSet;
  }

  /**
   * No extra failure text is offered for Digest.
   */
  public String getAuthenticationFailureMessage()
  {
    return null;
  }

  /**
   * The header may be sent again as is, even though a new one would carry a higher nc.
   */
  public boolean canReuseAuthorizationHeader()
  {
    return true;
  }

  @Override
  public String getAuthenticationRealmName()
  {
    // Null before any challenge is seen. Otherwise it is the realm exactly as received, for
    // example with its surrounding quotes.
    return realm;
  }

  //////////////////////////////////////////////////////////////////
  // Utilities
  //////////////////////////////////////////////////////////////////

  private String getCnonce()
  {
    // The packed bytes are decoded as UTF-8 text and then hashed with MD5. If an exception occurs,
    // its stack trace is printed and a fixed fallback string is returned.
    String result = null;
    try
    {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      try (DataOutputStream out = new DataOutputStream(bout))
      {
        out.writeUTF("cnonce");
        out.writeInt(nc);
        out.writeUTF(host);
        out.writeInt(port);
        out.writeLong(System.currentTimeMillis());
        out.writeInt(clientRandom.nextInt());
        result = hexMD5(new String(bout.toByteArray(), StandardCharsets.UTF_8));
      }
    }
    catch (Exception e)
    {
      System.out.println("error creating cnonce");
      e.printStackTrace();
      result = "xyzzy";
    }
    return result;
  }

  /**
   * Shared by all instances. Setting it to true beforehand skips both the warning and the
   * ten-second pause.
   */
  public static boolean digestWarningPrinted;

}
