package javax.baja.httpClient;

/**
 * An HTTP response: a message with a response code.
 */
public interface IHttpResponse extends IHttpMessage
{
  /**
   * The HTTP status code, as 200 for OK.
   */
  int getResponseCode();
}
