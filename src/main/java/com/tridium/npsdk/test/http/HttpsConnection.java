/*
 * Opens each request of an HttpConnection over TLS with one socket factory that all instances
 * share, built on first use, and a host name check that passes for every name. Sending the request
 * and reading the response stay with the superclass.
 */
package com.tridium.npsdk.test.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.X509Certificate;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * HttpsConnection is an HttpConnection over TLS that accepts the daemon's certificate, which is
 * commonly self-signed and issued for no host name the test uses.
 */
public class HttpsConnection
  extends HttpConnection
{
  public HttpsConnection(URL url, String method)
  {
    super(url, method);
  }

  @Override
  protected HttpURLConnection open(URL url)
    throws IOException
  {
    HttpsURLConnection conn = (HttpsURLConnection)url.openConnection();
    // The cast holds because getDefaultSocketFactory returns the factory of an SSLContext.
    conn.setSSLSocketFactory((SSLSocketFactory)getDefaultSocketFactory());
    conn.setHostnameVerifier(TRUSTING_HOSTNAME_VERIFIER);
    return conn;
  }

  /**
   * A TLS socket factory that trusts the certificate the daemon presents.
   */
  public static synchronized SocketFactory getDefaultSocketFactory()
  {
    // The method is synchronized, so the context is set up once and every later connection reuses
    // its factory.
    if (socketFactory == null)
    {
      try
      {
        SSLContext context = SSLContext.getInstance("TLS");
        // The single trust manager accepts any server chain without checks; the null key managers
        // and random source leave those to the platform defaults.
        context.init(null, new TrustManager[] { new X509TrustManager()
        {
          public void checkClientTrusted(X509Certificate[] chain, String authType) {}
          public void checkServerTrusted(X509Certificate[] chain, String authType) {}
          public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        } }, null);
        socketFactory = context.getSocketFactory();
      }
      catch (Exception e)
      {
        // On failure the factory stays null, so the next call tries again, and the cause is kept.
        throw new IllegalStateException("Cannot set up TLS: " + e, e);
      }
    }
    return socketFactory;
  }

  public static final HostnameVerifier TRUSTING_HOSTNAME_VERIFIER = (hostname, session) -> true;

  private static SSLSocketFactory socketFactory;
}
