package com.tridium.cloud.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;
import com.tridium.json.JSONTokener;

/**
 * Sends HTTP requests to the cloud services: the body is written by a consumer of the
 * request stream, the reply read by a function of the response stream.
 */
public interface HttpUtils
{
  /**
   * POST to url. A content length below zero sends the body chunked.
   *
   * @return what the reader makes of the response body, or null without a reader
   * @throws HttpStatusException if the reply's status is not 2xx
   */
  <T> T post(String url, String contentType, Map<String, Object> headers, long contentLength,
             Optional<Consumer<OutputStream>> body, Optional<Function<InputStream, T>> reader,
             Optional<Consumer<Map<String, List<String>>>> responseHeaders)
    throws IOException, HttpStatusException;

  /** PUT to url, as {@link #post}. */
  <T> T put(String url, String contentType, Map<String, Object> headers, long contentLength,
            Optional<Consumer<OutputStream>> body, Optional<Function<InputStream, T>> reader,
            Optional<Consumer<Map<String, List<String>>>> responseHeaders)
    throws IOException, HttpStatusException;

  /**
   * Timeouts are in milliseconds.
   */
  void setConnectTimeout(int millis);

  void setReadTimeout(int millis);

  /** A modifiable header map holding the bearer authorization for token. */
  static Map<String, Object> makeAuthHeaderMap(String token)
  {
    Map<String, Object> headers = new HashMap<>();
    // A null token gives "Bearer null". The HashMap lets callers add more headers.
    headers.put("Authorization", "Bearer " + token);
    return headers;
  }

  static Consumer<OutputStream> fromStringToOutputStreamFunc(final Object obj)
  {
    // Consumer cannot throw checked exceptions, so the IOException is wrapped; send unwraps it
    // again.
    return out -> {
      try
      {
        // Writes obj.toString() as UTF-8, so obj must not be null.
        out.write(obj.toString().getBytes(StandardCharsets.UTF_8));
      }
      catch (IOException e)
      {
        throw new RuntimeException(e);
      }
    };
  }

  static JSONObject fromInputStreamToJsonObject(InputStream in)
  {
    // Reads one JSON object from the stream and does not close it.
    return new JSONObject(new JSONTokener(new InputStreamReader(in, StandardCharsets.UTF_8)));
  }

  static JSONArray fromInputStreamToJsonArray(InputStream in)
  {
    return new JSONArray(new JSONTokener(new InputStreamReader(in, StandardCharsets.UTF_8)));
  }
}
