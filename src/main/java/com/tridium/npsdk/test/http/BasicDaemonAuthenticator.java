/*
 * Sets a Basic Authorization header from the stored credentials in a single step, so the first
 * header it sets is already the final one and there is no server reply to check.
 */
package com.tridium.npsdk.test.http;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

/**
 * BasicDaemonAuthenticator answers a Basic challenge with the user name and password (RFC 7617).
 */
public class BasicDaemonAuthenticator
  extends DaemonAuthenticator
{
  public boolean setAuthorization(HttpConnection conn, String uri)
  {
    return setAuthorization(conn, uri, parseHeader(conn, "WWW-Authenticate"));
  }

  public boolean setAuthorization(HttpConnection conn, String uri, Properties properties)
  {
    // A challenge without a realm keeps the realm remembered from an earlier challenge.
    if (properties != null && properties.getProperty("realm") != null)
    {
      realm = properties.getProperty("realm");
    }
    if (!hasCredentials())
    {
      return false;
    }
    // For user "admin" and password "pw" this is "admin:pw", which is then UTF-8 encoded and sent
    // in Base64.
    String credentials = username + ':' + password;
    conn.setRequestHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
    finalAuthorizationSet = true;
    return true;
  }

  public boolean finalAuthorizationSet()
  {
    return finalAuthorizationSet;
  }

  /**
   * The header holds no nonce, so the session may add it to later requests before any challenge.
   */
  public boolean canReuseAuthorizationHeader()
  {
    return true;
  }

  public String getAuthenticationFailureMessage()
  {
    return null;
  }

  public String getAuthenticationRealmName()
  {
    return realm;
  }

  private boolean finalAuthorizationSet;
  private String realm;
}
