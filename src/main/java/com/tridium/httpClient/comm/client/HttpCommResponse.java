package com.tridium.httpClient.comm.client;

import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.HttpConsumable;

import java.util.List;
import java.util.Optional;
import java.util.TreeMap;

import javax.baja.httpClient.IHttpResponse;

/**
 * The outcome of one request: the response code, headers and body, how long it took, or the
 * exception that kept it from completing.
 */
public class HttpCommResponse implements IHttpResponse, HttpConsumable
{
  public HttpCommResponse(int responseCode, Headers headers, String body)
  {
    this.responseCode = responseCode;
    this.headers = headers;
    this.body = body;
    this.exception = null;
  }

  private HttpCommResponse(Exception exception)
  {
    // -1 means no response came back, so isSuccessResponse and isGood are both false.
    this.responseCode = -1;
    this.headers = new Headers();
    // Empty headers and body, so callers need no null checks on a failed response.
    this.body = "";
    this.exception = exception;
  }

  public static HttpCommResponse makeFailed(Exception e)
  {
    return new HttpCommResponse(e);
  }

  public static boolean isSuccessResponse(int responseCode)
  {
    // Any 2xx code counts, not only 200.
    return responseCode >= 200 && responseCode <= 299;
  }

  public static boolean isWebSocketUpgrade(int responseCode)
  {
    // 101 is the upgrade reply; isGood accepts it alongside 2xx.
    return responseCode == 101;
  }

  @Override
  public int getResponseCode() { return responseCode; }

  @Override
  public String getBody() { return body; }

  @Override
  public Optional<String> getHeader(String name) { return headers.getHeader(name); }

  public Headers getHeaders() { return headers; }

  public Exception getException() { return exception; }

  public long getDurationMillis() { return durationMillis; }

  /**
   * No constructor sets it, so it stays 0 until set.
   */
  public void setDurationMillis(long durationMillis) { this.durationMillis = durationMillis; }

  /** True when no response came back. */
  public boolean failed() { return exception != null; }

  public boolean isSuccessResponse() { return isSuccessResponse(responseCode); }

  /**
   * Both bounds are inclusive: inRange(400, 499) matches every 4xx code.
   */
  public boolean inRange(int low, int high) { return responseCode >= low && responseCode <= high; }

  public boolean isGood() { return !failed() && (isSuccessResponse() || isWebSocketUpgrade(responseCode)); }

  /** Why the response is not good, or empty. */
  public String getFault()
  {
    // Checked first, as the -1 of a failed response has no reason phrase.
    if (failed())
    {
      return "Request failed";
    }
    // For example, 404 gives "404 " followed by its reason phrase; a good response gives "".
    return isGood() ? "" : responseCode + " " + HttpClientUtils.getReasonPhrase(responseCode);
  }

  /**
   * Response headers by name, names matched without case, each with all its values.
   */
  public static class Headers extends TreeMap<String, List<String>>
  {
    /**
     * The case-insensitive comparator makes "content-type" and "Content-Type" one key.
     */
    public Headers() { super(String.CASE_INSENSITIVE_ORDER); }

    /** The values of the header joined by commas. */
    public Optional<String> getHeader(String name)
    {
      // For example, values "gzip" and "br" give "gzip,br", with no space; an absent header gives
      // empty.
      return getAllValues(name).map(values -> String.join(",", values));
    }

    public Optional<List<String>> getAllValues(String name)
    {
      // A header missing from the map gives empty.
      return Optional.ofNullable(get(name));
    }
  }

  private final int responseCode;
  private final Headers headers;
  private final String body;
  private final Exception exception;
  private long durationMillis;
}
