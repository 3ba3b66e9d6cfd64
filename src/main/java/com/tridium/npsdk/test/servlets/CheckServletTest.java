/*
 * Checks a daemon's /check servlet in three steps. It sends a GET through the shared session and
 * parses the XML reply. It then checks that the reply's root element and status code show success.
 * Finally it opens a separate plain HTTP(S) connection with no credentials and expects a 200
 * response. The parsed reply is kept in a field, so the XML check must run after the request that
 * fills it.
 */
package com.tridium.npsdk.test.servlets;

import com.tridium.npsdk.test.NPSDKTestException;
import com.tridium.npsdk.test.NiagaraDaemonServletTestRunner;
import com.tridium.npsdk.test.http.HttpConnection;
import com.tridium.npsdk.test.http.HttpsConnection;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * CheckServletTest verifies the check servlet
 *
 */
public class CheckServletTest
         extends NPSDKServletTest
{

  /**
   * Set by verifySc and read by verifyXml; it stays null if the connect or parse throws.
   */
  private XElem xmlResponse;

////////////////////////////////////////////////////////////////
// Test
////////////////////////////////////////////////////////////////

  @Override
  public void verifySc()
  {
    // setup session
    session.setMethod("GET");
    session.setURI("/check");

    // Verify we get a connection
    try
    {
      HttpConnection c = session.connect();
      // The body is parsed before checkOk, so a parse error and a bad status both end up in the
      // same catch block.
      xmlResponse = XParser.make(c.getInputStream()).parse();
      c.checkOk();
    }
    catch (Throwable t)
    {
      // Both messages are null-checked because getMessage may return null. A refused connection or
      // a 403 gives the daemon-not-running hint, and any other failure gives the generic message.
      if ((t.getMessage() != null && t.getMessage().contains("Connection refused: connect")) ||
          (t.getLocalizedMessage() != null && t.getLocalizedMessage().contains("Connection refused: connect")) ||
          (t.getMessage() != null && t.getMessage().contains("403: Forbidden")) ||
          (t.getLocalizedMessage() != null && t.getLocalizedMessage().contains("403: Forbidden")))
      {
        exitTestWithMessage("ERROR: Failed to pass check servlet test (" +
                            t.getMessage() + "), daemon is not running on port?");
      }
      else
      {
        exitTestWithMessage("ERROR: Failed to pass check servlet test (" +
                            t.getMessage() + "), can not continue");
      }
    }
  }

  @Override
  public void verifyXml()
  {
    verify("success".equals(xmlResponse.name()));

    // verify statusCode
    int rc = xmlResponse.geti("statusCode", -1);
    verify(rc == 200, "Invalid statusCode value (" + rc + ")");

  }

  ////////////////////////////////////////////////////////////////
  // Tests added specifically for this test class
  ////////////////////////////////////////////////////////////////

  // Verify we can access the /check servlet without authentication
  public void verifyNoAuthRequired()
  {
    try
    {
      // The URL is built straight from the runner's host, port and secure flag, bypassing the
      // session, so no credentials are attached.
      HttpURLConnection conn = (HttpURLConnection)
              new URL(NiagaraDaemonServletTestRunner._SECURE? "https" : "http",
                      NiagaraDaemonServletTestRunner._HOST,
                      NiagaraDaemonServletTestRunner._PORT, "/check").openConnection();

      // For https, the HttpsConnection socket factory and hostname verifier replace the JVM
      // defaults for this handshake.
      if (conn instanceof HttpsURLConnection)
      {
        HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
        httpsConn.setSSLSocketFactory((SSLSocketFactory)HttpsConnection.getDefaultSocketFactory());
        httpsConn.setHostnameVerifier(HttpsConnection.TRUSTING_HOSTNAME_VERIFIER);
      }

      conn.setRequestProperty("user-agent", "Niagara/4.14.4");
      conn.setRequestProperty("Connection","close");

      // getResponseCode sends the request; any exception it throws becomes a failed verification
      // in the catch.
      int responseCode = conn.getResponseCode();
      verify(responseCode == 200, "Failed to get a 200 status response from the check servlet " +
              "without auth, got '" + responseCode + "'");

      conn.disconnect();
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      verify(false, "Unexpected throwable '" + t.getMessage() + "' occurred during check servlet testing");
    }
  }

////////////////////////////////////////////////////////////////
// Main
////////////////////////////////////////////////////////////////

  @Override
  public void test()
         throws NPSDKTestException
  {
    // verifySc must come first because it fills xmlResponse for verifyXml.
    verifySc();
    verifyXml();

    verifyNoAuthRequired();
  }

}
