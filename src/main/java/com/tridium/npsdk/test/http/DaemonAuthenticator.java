/*
 * Turns an HTTP authentication challenge into an authenticator object that later writes the
 * Authorization request header. make reads the WWW-Authenticate response header through
 * parseHeader and takes the scheme from its first nameless token. It then picks a Digest, Basic or
 * SCRAM subclass, reusing the passed-in instance when the rules allow. Subclasses share the
 * username and password fields and the helpers hexMD5, quote, unquote and parseHeader. The
 * key-exchange hooks here report that no session key exists.
 */
package com.tridium.npsdk.test.http;

import com.tridium.nre.security.EncryptionAlgorithmBundle;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.baja.nre.util.TextUtil;

/**
 * DaemonAuthenticator parses HTTP(S) Authenticate response headers(s)
 * (a WWW-Authenticate header or Authentication-Info header) and creates a
 * corresponding Authorization header to send back in the next HTTP request.
 */

public abstract class DaemonAuthenticator
{
  //////////////////////////////////////////////////////////////////
  // creation
  //////////////////////////////////////////////////////////////////

  public static DaemonAuthenticator make(String host, int port, HttpConnection conn)
  {
    // Passing no previous authenticator means a new instance is always created, or null is
    // returned when the response carries no challenge.
    return make(null, host, port, conn);
  }

  /**
   * For example, "Digest realm="r", nonce="n"" parses to 0=Digest, realm="r", nonce="n", so the
   * scheme is Digest. A Digest instance is reused only for the same host and port. A Basic
   * instance is always reused. A SCRAM instance is reused but its handshake is reset. Any other
   * scheme throws IllegalArgumentException.
   */
  public static DaemonAuthenticator make(DaemonAuthenticator auth, String host, int port, HttpConnection conn)
  {
    // parse WWW-Authenticate header
    Properties wwwAuth = parseHeader(conn, "WWW-Authenticate");
    if (wwwAuth == null)
    {
      return null;
    }

    DaemonAuthenticator result = auth;

    // check the auth scheme
    String authScheme = wwwAuth.getProperty("0");
    // Scheme names are compared case-insensitively, so "DIGEST" and "digest" both match. A header
    // with no nameless token gives a null scheme, which falls through to the exception.
    if ("digest".equalsIgnoreCase(authScheme))
    {
      if (result instanceof  DigestDaemonAuthenticator == false)
      {
        result = new DigestDaemonAuthenticator(host, port);
      }
      else
      {
        // check the host and port
        DigestDaemonAuthenticator da = (DigestDaemonAuthenticator)result;
        if (!(da.getHost().equals(host)) || (da.getPort() != port))
        {
          // host or port changed, don't reuse Auth!!
          result = new DigestDaemonAuthenticator(host, port);
        }
      }
    }
    else if ("basic".equalsIgnoreCase(authScheme))
    {
      if (result instanceof BasicDaemonAuthenticator == false)
      {
        result = new BasicDaemonAuthenticator();
      }
    }
    else if (   ("scram-sha512".equalsIgnoreCase(authScheme))
                || ("scram-glibc-sha256".equalsIgnoreCase(authScheme))
                || ("scram-glibc-sha512".equalsIgnoreCase(authScheme))
    )
    {
      // A reused SCRAM instance keeps the scheme name it was created with. Calling reset()
      // restarts the handshake, whether or not the instance is new.
      if (result instanceof ScramDaemonAuthenticator == false)
      {
        result = new ScramDaemonAuthenticator(authScheme);
      }

      // reset handshake
      ((ScramDaemonAuthenticator)result).reset();
    }
    else
    {
      throw new IllegalArgumentException("Unsupported auth scheme: "+authScheme);
    }

    return result;
  }

  //////////////////////////////////////////////////////////////////
  // api
  //////////////////////////////////////////////////////////////////

  public abstract boolean setAuthorization(HttpConnection conn, String uri);
  public abstract boolean setAuthorization(HttpConnection conn, String uri, Properties aiProperties);
  public abstract boolean finalAuthorizationSet();
  public abstract boolean canReuseAuthorizationHeader();
  public abstract String getAuthenticationFailureMessage();

  /**
   * An empty password still counts as a credential, but an empty or null username does not.
   */
  public boolean hasCredentials() { return (password != null && username != null && !username.isEmpty()); }
  public abstract String getAuthenticationRealmName();

  /**
   * Nothing is checked here. hasCredentials decides later whether these values are usable.
   */
  public void setCredentials(String username, String password)
  {
    this.username = username;
    this.password = password;
  }

  /**
   * Subclasses read these when they build the Authorization header.
   */
  protected String username;
  protected String password;

  //////////////////////////////////////////////////////////////////
  // Utilities
  //////////////////////////////////////////////////////////////////

  protected static String hexMD5(String in)
  {
    // The 16-byte MD5 digest of the UTF-8 input is appended byte by byte as lowercase hex. If
    // anything throws, the error is printed and whatever was built so far is returned, possibly an
    // empty string.
    StringBuilder result = new StringBuilder();
    try
    {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      byte[] bytesToHash = md5.digest(in.getBytes(StandardCharsets.UTF_8));
      for (byte byteToHash : bytesToHash)
      {
        result.append(TextUtil.toLowerCase(TextUtil.byteToHexString(byteToHash)));
      }
    }
    catch (Exception e)
    {
      System.out.println("Error creating digest");
      e.printStackTrace();
    }
    return result.toString();
  }

  /**
   * Quote in if it needs quoting.
   */
  protected static String quote(String in)
  {
    // Only the first character is checked. "abc" becomes "abc" wrapped in quotes, while a value
    // that already starts with a quote is returned unchanged.
    if (in.isEmpty())
    {
      return "\"\"";
    }

    if (in.charAt(0) == '"')
    {
      return in;
    }

    return '\"'+in+'\"';
  }

  /**
   * Unquote in if it needs dequoting.
   */
  protected static String unquote(String in)
  {
    // The leading and trailing quotes are removed independently. ""x"" becomes x, and "x"" also
    // becomes x.
    if (in.isEmpty())
    {
      return in;
    }

    StringBuilder result = new StringBuilder(in);
    if (result.charAt(0) == '\"')
    {
      result.deleteCharAt(0);
    }
    if (result.charAt(result.length()-1) == '\"')
    {
      result.deleteCharAt(result.length()-1);
    }
    return result.toString();
  }


  /**
   * Parse the header with the specified name, returning the properties.
   */
  public static Properties parseHeader(HttpConnection conn, String headerName)
  {
    // Returns null when the response lacks the header. The cookie-splitting rules apply only to a
    // Set-Cookie header.
    String authHeader = conn.getResponseHeader(headerName);
    if (authHeader == null)
    {
      return null;
    }

    return parseHeader(authHeader, "Set-Cookie".equalsIgnoreCase(headerName));
  }

  /**
   * Parse the specified header into properties.
   */
  @SuppressWarnings("ConstantConditions")
  public static Properties parseHeader(String header, boolean cookies)
  {
    // Tokens split on spaces. A token without '=' is stored under the next counter key ("0", "1",
    // …). Other tokens become name and value split at the first '=', with any quotes kept. For
    // example, "a=b=c" gives a -> b=c. A later duplicate name overwrites the earlier one.
    Properties fields = new Properties();

    int namelessCount = 0;

    String delimiters = " ";
    // Cookie headers that contain spaces split only on spaces. For example, "a=1; b=2" yields
    // "a=1;", and its ';' is stripped below.
    if (cookies && !header.contains(" "))
    {
      delimiters = " ;"; // cookies without spaces are split on ';' as well
    }
    StringTokenizer tok = new StringTokenizer(header, delimiters);
    while (tok.hasMoreTokens())
    {
      String parseMe = tok.nextToken();
      // A trailing ',' is removed first. The trailing ';' check runs only for cookie tokens that
      // did not end in a comma.
      if (!parseMe.isEmpty() && (parseMe.charAt(parseMe.length() - 1) == ','))
      {
        parseMe = parseMe.substring(0, parseMe.length() - 1);
      }
      else if (cookies)
      {
        if (!parseMe.isEmpty() && (parseMe.charAt(parseMe.length() - 1) == ';'))
        {
          parseMe = parseMe.substring(0, parseMe.length() - 1);
        }
      }

      int eqsign = parseMe.indexOf('=');
      if (eqsign < 0)
      {
        fields.setProperty(String.valueOf(namelessCount++), parseMe);
      }
      else
      {
        boolean isBase64 = false;

        // Only a token whose first '=' is also its last character is tested as Base64. A token
        // ending in "==" instead splits at the first '=', giving a value of "=".
        if (eqsign == (parseMe.length()-1))
        {
          try
          {
            Base64.getDecoder().decode(parseMe);
            isBase64 = true;
          }
          catch (IllegalArgumentException iae)
          {
            // not base64, treat as a name=value pair
          }
        }

        if (isBase64)
        {
          // A valid Base64 token ending in '=' is stored as a nameless value, not as a name with
          // an empty value.
          fields.setProperty(String.valueOf(namelessCount++), parseMe);
        }
        else
        {
          fields.setProperty(parseMe.substring(0, eqsign), parseMe.substring(eqsign + 1));
        }
      }
    }
    return fields;
  }

  //////////////////////////////////////////////////////////////////
  // For key exchange
  //////////////////////////////////////////////////////////////////

  /**
   * Get session key (if there is one)
   */
  protected byte[] extractSessionKey()
  {
    // Both hooks here return null, meaning there is no session key and no encryption bundle.
    return null;
  }

  /**
   * Returns the encryption algorithm bundle
   */
  protected EncryptionAlgorithmBundle getEncryptionAlgorithmBundle()
  {
    return null;
  }

  /**
   * Secure key exchange is reported as neither supported nor enabled.
   */
  public boolean supportsSecureKeyExchange()
  {
    return false;
  }

  /**
   * Return true if secure key exchange is enabled.
   */
  public boolean keyExchangeEnabled()
  {
    return false;
  }
}
