package javax.baja.httpClient;

import java.util.Optional;
import java.util.concurrent.Future;

/**
 * A client that sends a configured HTTP request and keeps the last response.
 */
public interface IHttpClient
{
  /** Queue a send of the request. */
  void send();

  /** Send the request on the calling thread and return the response body. */
  String sendSync() throws Exception;

  /**
   * The future completes with the response once it arrives.
   */
  Future<IHttpResponse> sendAsync();

  Optional<IHttpResponse> getLastResult();

  boolean hasResponse();

  String getLastResponseBody();

  int getLastResponseCode();
}
