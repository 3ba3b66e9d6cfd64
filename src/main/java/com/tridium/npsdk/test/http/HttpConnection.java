package com.tridium.npsdk.test.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * HttpConnection is one request to the daemon (method, URI, headers, body) and the response to
 * its last sending. It can be sent again, e.g. with an Authorization header after a challenge;
 * the response's status and headers stay readable after close.
 */
public class HttpConnection
{
  public HttpConnection(URL url, String method)
  {
    this.url = url;
    this.method = method;
  }

  public String getRequestMethod()
  {
    return method;
  }

  public void setRequestHeader(String name, String value)
  {
    requestHeaders.put(name, value);
  }

  void setBody(byte[] body)
  {
    this.body = body;
  }

  /**
   * Send the request on a new connection and read the response's status and headers.
   */
  public void send()
    throws IOException
  {
    // Drops the earlier connection, so each send is a fresh request with the headers set so far.
    close();
    conn = open(url);
    conn.setRequestMethod(method);
    // Redirects are not followed, so a test sees the 3xx status itself.
    conn.setInstanceFollowRedirects(false);
    for (Map.Entry<String, String> h : requestHeaders.entrySet())
    {
      conn.setRequestProperty(h.getKey(), h.getValue());
    }
    if (body != null)
    {
      conn.setDoOutput(true);
      // Sets Content-Length to the body size and streams it without buffering.
      conn.setFixedLengthStreamingMode(body.length);
      try (OutputStream out = conn.getOutputStream())
      {
        out.write(body);
      }
    }
    statusCode = conn.getResponseCode();
    reason = conn.getResponseMessage();
    responseHeaders.clear();
    // Only the first value of each header is kept. The null key, the status line, is skipped.
    for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet())
    {
      if (h.getKey() != null && !h.getValue().isEmpty())
      {
        responseHeaders.put(h.getKey(), h.getValue().get(0));
      }
    }
  }

  /**
   * Overridable place where the connection is made.
   */
  protected HttpURLConnection open(URL url)
    throws IOException
  {
    return (HttpURLConnection)url.openConnection();
  }

  public int getStatusCode()
  {
    return statusCode;
  }

  /**
   * The response header of that name (any case), or null.
   */
  public String getResponseHeader(String name)
  {
    return responseHeaders.get(name);
  }

  /**
   * The response body, also for an error status (then empty where the daemon sent none).
   */
  public InputStream getInputStream()
    throws IOException
  {
    // send must have been called. Statuses of 400 and up read the error stream, and a missing one
    // reads as empty.
    InputStream in = statusCode < 400 ? conn.getInputStream() : conn.getErrorStream();
    return in != null ? in : new ByteArrayInputStream(new byte[0]);
  }

  public void checkOk()
    throws HttpException
  {
    checkStatus(HttpURLConnection.HTTP_OK);
  }

  public void checkStatus(int expected)
    throws HttpException
  {
    if (statusCode != expected)
    {
      // The exception carries the status and reason actually received.
      throw new HttpException(statusCode, reason);
    }
  }

  public void close()
  {
    if (conn != null)
    {
      // The status and headers read by send stay available after this.
      conn.disconnect();
    }
  }

  private final URL url;
  private final String method;
  private final Map<String, String> requestHeaders = new LinkedHashMap<>();
  /**
   * Case-insensitive, so header lookups ignore case.
   */
  private final Map<String, String> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
  private byte[] body;
  private HttpURLConnection conn;
  /**
   * -1 until the first send.
   */
  private int statusCode = -1;
  private String reason;
}
