package com.tridium.npsdk.test.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/**
 * NiagaraDaemonClientSession sends requests to a platform daemon as one user: it answers the
 * daemon's authentication challenge (digest, basic or SCRAM, see DaemonAuthenticator), reuses the
 * authorization where the scheme allows, and keeps the CSRF token the daemon hands out.
 */
public class NiagaraDaemonClientSession
{
  public NiagaraDaemonClientSession(String host, int port, String user, String password, String systemPassphrase, boolean secure)
  {
    this.host = host;
    this.port = port;
    this.user = user;
    this.password = password;
    this.secure = secure;
  }

  public void setMethod(String method)
  {
    this.method = method;
  }

  public void setURI(String uri)
  {
    this.uri = uri;
  }

  public void setUserAgent(String userAgent)
  {
    this.userAgent = userAgent;
  }

  /**
   * Sends the request with no body.
   */
  public HttpConnection connect()
    throws IOException
  {
    return send(null);
  }

  /**
   * Send the request with a body of length bytes read from in.
   */
  public HttpConnection connect(long length, InputStream in)
    throws IOException
  {
    // readNBytes returns fewer bytes if the stream ends first. The body is buffered so each
    // challenge round can send it again.
    return send(in.readNBytes((int)length));
  }

  private HttpConnection send(byte[] body)
    throws IOException
  {
    // Each request opens a new connection; uri is the path, with any query, on host and port.
    URL url = new URL(secure ? "https" : "http", host, port, uri);
    HttpConnection conn = secure ? new HttpsConnection(url, method) : new HttpConnection(url, method);
    conn.setRequestHeader("User-Agent", userAgent);
    conn.setBody(body);
    // Only schemes that allow reuse get the saved challenge's authorization up front, which saves
    // a 401 round trip. SCRAM never allows it.
    if (auth != null && challenge != null && auth.canReuseAuthorizationHeader())
    {
      auth.setAuthorization(conn, uri, challenge);
    }
    conn.send();

    // Answer challenges until the daemon takes the request or refuses a final authorization.
    boolean finalSent = false;
    // The loop ends on a status other than 401, on a 401 answering a final authorization, or when
    // no authenticator fits or none can build a header.
    while (conn.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED && !finalSent)
    {
      // A new authenticator is made on the first 401 and after a final authorization, and the
      // previous one is passed to it.
      if (auth == null || auth.finalAuthorizationSet())
      {
        auth = DaemonAuthenticator.make(auth, host, port, conn);
        if (auth == null)
        {
          break;
        }
        auth.setCredentials(user, password);
      }
      // The challenge is kept for reuse on later requests.
      challenge = DaemonAuthenticator.parseHeader(conn, "WWW-Authenticate");
      if (!auth.setAuthorization(conn, uri))
      {
        break;
      }
      finalSent = auth.finalAuthorizationSet();
      conn.send();
    }

    Properties info = DaemonAuthenticator.parseHeader(conn, "Authentication-Info");
    // Authentication-Info lets the authenticator check the server's reply. It throws only when a
    // failure message is set.
    if (auth != null && info != null && !auth.setAuthorization(conn, uri, info) && auth.getAuthenticationFailureMessage() != null)
    {
      throw new IOException(auth.getAuthenticationFailureMessage());
    }
    // A response without the token keeps the earlier token.
    String token = conn.getResponseHeader("x-niagara-csrfToken");
    if (token != null)
    {
      csrfToken = token;
    }
    last = conn;
    return conn;
  }

  /**
   * The URI with the session's CSRF token added as the csrfToken query parameter; unchanged
   * while the daemon has handed out none.
   */
  public String appendSessionCSRFToken(String uri)
  {
    if (csrfToken == null)
    {
      return uri;
    }
    // With token T, "/x" becomes "/x?csrfToken=T" and "/x?a=1" becomes "/x?a=1&csrfToken=T".
    return uri + (uri.indexOf('?') < 0 ? '?' : '&') + "csrfToken=" + csrfToken;
  }

  /**
   * Forget the authorization and CSRF token, so the next request authenticates again; close the
   * last connection too if asked.
   */
  public void disconnect(boolean close)
  {
    if (close && last != null)
    {
      last.close();
    }
    // The next send starts with no authenticator, so it waits for a fresh 401 challenge.
    auth = null;
    challenge = null;
    csrfToken = null;
  }

  private final String host;
  private final int port;
  private final String user;
  private final String password;
  private final boolean secure;
  private String method = "GET";
  private String uri = "/";
  private String userAgent = "Niagara/" + USER_AGENT_VERSION;
  private DaemonAuthenticator auth;
  private Properties challenge;
  private String csrfToken;
  private HttpConnection last;

  /** The client version sent in the User-Agent, as the servlet tests' own requests send it. */
  private static final String USER_AGENT_VERSION = "4.14.4";
}
