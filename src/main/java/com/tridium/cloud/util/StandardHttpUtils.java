/*
 * Implements HttpUtils on HttpURLConnection. post and put both hand their arguments to send, which
 * opens a connection, applies the timeouts and headers, streams the body from the consumer and
 * checks the status. A non-2xx reply becomes an HttpStatusException carrying the error body text.
 * Otherwise the response headers go to their consumer, and then the whole body is read into memory
 * and given to the reader. The timeouts are instance fields read at each send; getInstance shares
 * one instance, while make returns a separate one.
 */
package com.tridium.cloud.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * HttpUtils on the JDK's HttpURLConnection.
 */
public class StandardHttpUtils
  implements HttpUtils
{
  /** The shared instance, with the default timeouts. */
  public static HttpUtils getInstance()
  {
    return INSTANCE;
  }

  /** A new instance whose timeouts may be set apart from the shared one. */
  public static StandardHttpUtils make()
  {
    return new StandardHttpUtils();
  }

  @Override
  public <T> T post(String url, String contentType, Map<String, Object> headers, long contentLength,
                    Optional<Consumer<OutputStream>> body, Optional<Function<InputStream, T>> reader,
                    Optional<Consumer<Map<String, List<String>>>> responseHeaders)
    throws IOException, HttpStatusException
  {
    return send("POST", url, contentType, headers, contentLength, body, reader, responseHeaders);
  }

  @Override
  public <T> T put(String url, String contentType, Map<String, Object> headers, long contentLength,
                   Optional<Consumer<OutputStream>> body, Optional<Function<InputStream, T>> reader,
                   Optional<Consumer<Map<String, List<String>>>> responseHeaders)
    throws IOException, HttpStatusException
  {
    return send("PUT", url, contentType, headers, contentLength, body, reader, responseHeaders);
  }

  private <T> T send(String method, String url, String contentType, Map<String, Object> headers, long contentLength,
                     Optional<Consumer<OutputStream>> body, Optional<Function<InputStream, T>> reader,
                     Optional<Consumer<Map<String, List<String>>>> responseHeaders)
    throws IOException, HttpStatusException
  {
    HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
    try
    {
      conn.setRequestMethod(method);
      // The fields are read at each call, so a setter affects only later requests.
      conn.setConnectTimeout(connectTimeout);
      conn.setReadTimeout(readTimeout);
      // Entries in headers are set after this one.
      if (contentType != null) conn.setRequestProperty("Content-Type", contentType);
      if (headers != null)
      {
        // Each value goes through String.valueOf, so a null value is sent as the text "null".
        for (Map.Entry<String, Object> e : headers.entrySet())
        {
          // the length is the connection's own to set
          if (!"Content-Length".equalsIgnoreCase(e.getKey()))
            conn.setRequestProperty(e.getKey(), String.valueOf(e.getValue()));
        }
      }
      // Output must be enabled because getOutputStream is always called below, even when there is
      // no body.
      conn.setDoOutput(true);
      // For example, a length of 120 fixes the body at 120 bytes and the consumer must write
      // exactly that many. A length of -1 with a body streams chunked at the default chunk size,
      // and -1 without a body sends length 0.
      if (contentLength >= 0) conn.setFixedLengthStreamingMode(contentLength);
      else if (body.isPresent()) conn.setChunkedStreamingMode(0);
      else conn.setFixedLengthStreamingMode(0);
      // Closing the stream before reading the status ends the request body.
      try (OutputStream out = conn.getOutputStream())
      {
        if (body.isPresent()) body.get().accept(out);
      }
      catch (RuntimeException e)
      {
        // A consumer can throw only unchecked exceptions, so an IOException it wrapped, as
        // fromStringToOutputStreamFunc does, is unwrapped.
        if (e.getCause() instanceof IOException) throw (IOException)e.getCause();
        throw e;
      }

      // Waits for the status line, sending the request first if it has not gone yet.
      int status = conn.getResponseCode();
      if (status < 200 || status > 299)
      {
        // The error stream is null when no error body came, so the message ends at the status
        // text, e.g. "POST url: 401 Unauthorized".
        InputStream err = conn.getErrorStream();
        String text = err == null ? "" : new String(err.readAllBytes(), StandardCharsets.UTF_8);
        throw new HttpStatusException(status, method + ' ' + url + ": " + status + ' ' + conn.getResponseMessage() +
          (text.isEmpty() ? "" : ": " + text));
      }
      // The headers are handed over only on success, and before the body is read.
      if (responseHeaders.isPresent()) responseHeaders.get().accept(conn.getHeaderFields());
      try (InputStream in = conn.getInputStream())
      {
        // read all so the reader may use available(); an empty body reads as an empty stream
        byte[] bytes = in.readAllBytes();
        InputStream content = bytes.length == 0 ? InputStream.nullInputStream() : new ByteArrayInputStream(bytes);
        // Without a reader the body is still read, then dropped, and null is returned.
        return reader.isPresent() ? reader.get().apply(content) : null;
      }
    }
    finally
    {
      // Runs on every path, including status errors and failed bodies.
      conn.disconnect();
    }
  }

  @Override
  public void setConnectTimeout(int millis)
  {
    connectTimeout = millis;
  }

  @Override
  public void setReadTimeout(int millis)
  {
    readTimeout = millis;
  }

  private static final HttpUtils INSTANCE = new StandardHttpUtils();

  /**
   * The defaults are 30 seconds to connect and 60 seconds between reads.
   */
  private int connectTimeout = 30000;
  private int readTimeout = 60000;
}
