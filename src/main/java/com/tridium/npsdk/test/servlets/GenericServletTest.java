/*
 * Probes a Niagara daemon's HTTP front end. verifyResponseHeaders fetches "/" on the shared
 * session, checks the identifying and security headers, and stores the daemon version parsed from
 * the Server header in NiagaraDaemonServletTestRunner.remoteDaemonVersion. verifyRequestHeaders
 * opens raw HttpURLConnection requests with oversized headers and expects 431, and verifyUserAgent
 * builds separate sessions with bad User-Agent values and expects 403. The version gates in
 * verifyUserAgent read the stored version, so test() runs verifyResponseHeaders first.
 */
package com.tridium.npsdk.test.servlets;

import com.tridium.niagarad.http.WebServer;
import com.tridium.npsdk.test.NPSDKTestException;
import com.tridium.npsdk.test.NiagaraDaemonServletTestRunner;
import com.tridium.npsdk.test.http.HttpConnection;
import com.tridium.npsdk.test.http.HttpsConnection;
import com.tridium.npsdk.test.http.NiagaraDaemonClientSession;
import com.tridium.nre.util.Version;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Random;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class GenericServletTest
  extends NPSDKServletTest
{
  public void verifyResponseHeaders()
  {
    try
    {
      session.setMethod("GET");
      session.setURI("/");
      HttpConnection connection = session.connect();
      connection.checkOk();
      connection.close();
      String niagaraPlatform = connection.getResponseHeader("Niagara-Platform");
      verify(niagaraPlatform != null, "Missing Niagara-Platform Header, not a Niagara Daemon connection?");
      // The Server value also supplies the remote version: the text after the first '/' is parsed,
      // so "Niagara Web Server/4.0" yields version 4.0, which verifyUserAgent later compares
      // against.
      String server = connection.getResponseHeader("Server");
      verify(server != null, "Missing Server Header, not a Niagara Daemon connection?");
      assert server != null;
      //noinspection ConstantConditions
      verify(server.startsWith("Niagara Web Server/"), "Server Header did not start with \"Niagara Web Server/\", not a Niagara Daemon connection?");

      // Obtain the remote platform version from the Server header
      {
        //noinspection ConstantConditions
        NiagaraDaemonServletTestRunner.remoteDaemonVersion = new Version(server.substring(server.indexOf('/')+1));
        System.out.println("NOTICE: Remote version is '" + NiagaraDaemonServletTestRunner.remoteDaemonVersion + "'");
      }

      String niagaraHostId = connection.getResponseHeader("Niagara-HostId");
      verify(niagaraHostId != null, "Missing Niagara-HostId Header, not a Niagara Daemon connection?");
      String niagaraStarted = connection.getResponseHeader("Niagara-Started");
      verify(niagaraStarted != null, "Missing Niagara-Started Header, not a Niagara Daemon connection?");

      // HSTS is required only on an HTTPS connection; plain HTTP responses skip this check.
      if(connection instanceof HttpsConnection)
      {
        // Verify that there is a HSTS header that follows the accepted pattern
        String hstsHeader = connection.getResponseHeader("Strict-Transport-Security");
        verify(hstsHeader != null, "Missing Strict-Transport-Security header");
        assert hstsHeader != null;
        // Only a bare max-age with digits is allowed, so "max-age=31536000" passes while
        // "max-age=31536000; includeSubDomains" fails.
        verify(HSTS_PATTERN.matcher(hstsHeader).matches(), "Strict-Transport-Security header value did not match pattern. Expected: " + HSTS_PATTERN + " actual: " + hstsHeader);
      }

      String xframeOption = connection.getResponseHeader("x-frame-options");
      verify(xframeOption != null, "Missing x-frame-options header");
      // The match is exact and case-sensitive, so "DENY" fails.
      verify("deny".equals(xframeOption), "x-frame-option did not specify 'deny', found '" + xframeOption + "'");
    }
    catch(Exception e)
    {
      // Any exception in the sequence fails the whole header check with one generic message after
      // the stack trace.
      System.out.println();
      e.printStackTrace();
      verify(false, "Failed to validate server response headers");
    }
  }

  public void verifyRequestHeaders()
  {
    // Test that a large header (bigger than MAX_REQUEST_HEADER_SIZE)
    //   will cause our request to be rejected by the server
    try
    {
      // Builds a raw HttpURLConnection using the runner's scheme, host and port instead of the
      // session; for HTTPS the socket factory and hostname verifier come from HttpsConnection.
      URL checkServletURL = new URL(NiagaraDaemonServletTestRunner._SECURE ? "https" : "http", NiagaraDaemonServletTestRunner._HOST, NiagaraDaemonServletTestRunner._PORT, "/");
      HttpURLConnection conn = (HttpURLConnection)checkServletURL.openConnection();
      if(conn instanceof HttpsURLConnection)
      {
        HttpsURLConnection httpsConn = (HttpsURLConnection)conn;
        httpsConn.setSSLSocketFactory((SSLSocketFactory)HttpsConnection.getDefaultSocketFactory());
        httpsConn.setHostnameVerifier(HttpsConnection.TRUSTING_HOSTNAME_VERIFIER);
      }
      // Connection: close tells the server to end the connection after this response instead of
      // keeping it alive.
      conn.setRequestProperty("Connection", "close");

      // A single header longer than the maximum request header size
      // should get a '431: request header fields too large' response
      conn.setRequestProperty("badheader", generateString(WebServer.getJettyMaxHttpRequestHeaderSize()+10));

      // getResponseCode sends the request; if the maximum were 8192, the header value would be
      // 8202 random characters, and only status 431 passes.
      int responseCode = conn.getResponseCode();
      verify(responseCode == 431, "Failed to get a bad request response when writing a header that was too large");
      try { conn.disconnect(); } catch(Throwable e) { /* ignore */ }
    }
    catch(Exception e)
    {
      // A write that fails with the message "Error writing to server" counts as a rejection and
      // passes; any other exception fails.
      if("Error writing to server".equals(e.getMessage()))
      {
        verify(true);
      }
      else
      {
        System.out.println();
        System.out.println("Unexpected error message '" + e.getMessage() + "' when writing a bad request");
        e.printStackTrace();
        verify(false);
      }
    }

    // Test that a large combined header length (bigger than MAX_REQUEST_HEADER_SIZE)
    //   (but with individual lines less than MAX_REQUEST_HEADER_SIZE) will cause
    //   our request to be rejected by the server
    try
    {
      URL checkServletURL = new URL(NiagaraDaemonServletTestRunner._SECURE ? "https" : "http", NiagaraDaemonServletTestRunner._HOST, NiagaraDaemonServletTestRunner._PORT, "/");
      HttpURLConnection conn = (HttpURLConnection)checkServletURL.openConnection();
      if(conn instanceof HttpsURLConnection)
      {
        HttpsURLConnection httpsConn = (HttpsURLConnection)conn;
        httpsConn.setSSLSocketFactory((SSLSocketFactory)HttpsConnection.getDefaultSocketFactory());
        httpsConn.setHostnameVerifier(HttpsConnection.TRUSTING_HOSTNAME_VERIFIER);
      }
      conn.setRequestProperty("Connection", "close");

      // Add 2 headers with a length of (max_request_header_size-200) each, so that
      // their combined length exceeds max_request_header_size
      for(int i=0; i<2; i++)
      {
        //noinspection MagicNumber
        conn.addRequestProperty("badheader" + i, generateString(WebServer.getJettyMaxHttpRequestHeaderSize()-200));
      }

      // Each header is 200 under the limit, so with a limit of 8192 two values of 7992 characters
      // total 15984, over the limit even though each line alone fits.
      int responseCode = conn.getResponseCode();
      verify(responseCode == 431, "Failed to get a bad request response when writing a header that was too large");
      try { conn.disconnect(); } catch(Throwable e) { /* ignore */ }
    }
    catch(Exception e)
    {
      if("Error writing to server".equals(e.getMessage()))
      {
        verify(true);
      }
      else
      {
        System.out.println();
        System.out.println("Unexpected error message '" + e.getMessage() + "' when writing a bad request");
        e.printStackTrace();
        verify(false);
      }
    }
  }

  public void verifyUserAgent()
  {
    // Confirm that an unidentified(banned) UserAgent is unable to make a request
    HttpConnection connection = null;
    // cleanSession is a new session built from the runner's host, credentials and security flag,
    // so the changed User-Agent never touches the shared session.
    NiagaraDaemonClientSession cleanSession = null;

    try
    {
      cleanSession = new NiagaraDaemonClientSession(NiagaraDaemonServletTestRunner._HOST,
                                                    NiagaraDaemonServletTestRunner._PORT,
                                                    NiagaraDaemonServletTestRunner._USER,
                                                    NiagaraDaemonServletTestRunner._PASSWORD,
                                                    NiagaraDaemonServletTestRunner._SYSTEM_PASSPHRASE,
                                                    NiagaraDaemonServletTestRunner._SECURE);
      cleanSession.setMethod("GET");
      cleanSession.setURI("/");
      cleanSession.setUserAgent("BadUserAgent");
      connection = cleanSession.connect();
      // Only 403 Forbidden passes; a success or any other status fails the check.
      connection.checkStatus(HttpURLConnection.HTTP_FORBIDDEN);
      verify(true);
    }
    catch(Exception e)
    {
      System.out.println();
      e.printStackTrace();
      verify(false);
    }
    finally
    {
      // Both cleanup steps swallow errors so that cleanup does not replace the verification
      // result.
      try { if(connection != null) { connection.close(); } } catch(Exception e) { /* ignore */ }
      //noinspection EmptyCatchBlock
      try { if(cleanSession != null) { cleanSession.disconnect(true); } } catch(Exception e) { }
    }

    // The version gates use the remoteDaemonVersion set by verifyResponseHeaders: a 4.0 or later
    // daemon must reject a 3.8 client, and a 4.3 or later daemon must reject a 4.2 client.
    if(NiagaraDaemonServletTestRunner.remoteDaemonVersion.compareTo(new Version("4.0")) >= 0)
    {
      System.out.println("Remote version is 4.0+, verifying that AX client is rejected");
      tryUserAgentVersion("Niagara/3.8");
    }

    if(NiagaraDaemonServletTestRunner.remoteDaemonVersion.compareTo(new Version("4.3")) >= 0)
    {
      System.out.println("Remote version is 4.2+, verifying that 4.2 client is rejected");
      tryUserAgentVersion("Niagara/4.2");
    }

    // Confirm that an out-of-tolerance/invalid user agent format is rejected
    tryUserAgentVersion("Niagara");
    // These malformed values are tried against every daemon version: a missing slash, a misspelled
    // product name, empty or partial version parts, letters, and an overlong numeric component
    // must each get 403.
    tryUserAgentVersion("Niagar/");
    tryUserAgentVersion("Niagara/");
    tryUserAgentVersion("Niagara/4.");
    tryUserAgentVersion("Niagara/asdf");
    tryUserAgentVersion("Niagara/asdfsda.");
    tryUserAgentVersion("Niagara/4.3.123213123213131231231231231231312312");
  }

  private static String generateString(int length)
  {
    // Characters are drawn uniformly from _CHARS; a length of 0 gives an empty string, and a
    // negative length throws NegativeArraySizeException at the array allocation.
    Random rng = new SecureRandom();

    char[] text = new char[length];
    for (int i = 0; i < length; i++)
    {
      text[i] = _CHARS.charAt(rng.nextInt(_CHARS.length()));
    }
    return new String(text);
  }


  /**
   * The alphabet holds letters, digits and printable punctuation but no whitespace, commas or
   * semicolons.
   */
  private static final String _CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" + "1234567890" + "-=[]'./\\`~!@$%^*()_+{}|:\"<>";

  /**
   * Each call builds its own session, sends GET / with the given User-Agent and passes only on
   * 403; any exception fails with the agent string and the exception in the message, and the
   * session is disconnected only on the success path.
   */
  private void tryUserAgentVersion(String userAgent)
  {
    try
    {
      NiagaraDaemonClientSession cleanSession = new NiagaraDaemonClientSession(NiagaraDaemonServletTestRunner._HOST,
                                                                       NiagaraDaemonServletTestRunner._PORT,
                                                                       NiagaraDaemonServletTestRunner._USER,
                                                                       NiagaraDaemonServletTestRunner._PASSWORD,
                                                                       NiagaraDaemonServletTestRunner._SYSTEM_PASSPHRASE,
                                                                       NiagaraDaemonServletTestRunner._SECURE);
      cleanSession.setMethod("GET");
      cleanSession.setURI("/");
      cleanSession.setUserAgent(userAgent);
      HttpConnection connection = cleanSession.connect();
      connection.checkStatus(HttpURLConnection.HTTP_FORBIDDEN);
      connection.close();
      cleanSession.disconnect(true);
      verify(true);
    }
    catch(Exception e)
    {
      verify(false, "Failed to get expected status when using invalid user agent '" + userAgent + "' (" + e + ")");
    }
  }
  
  /**
   * Anchored at both ends, so only "max-age=" followed by one or more digits matches.
   */
  private static final Pattern HSTS_PATTERN = Pattern.compile("^max-age=\\d+$");


  public void test()
    throws NPSDKTestException
  {
    // verifyResponseHeaders must run first because it sets the remote version that verifyUserAgent
    // reads.
    verifyResponseHeaders();
    verifyRequestHeaders();
    verifyUserAgent();
  }
}
