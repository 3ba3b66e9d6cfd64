package javax.baja.httpClient;

import java.util.Optional;

/**
 * An HTTP request: a message with parameters.
 */
public interface IHttpRequest extends IHttpMessage
{
  /**
   * Empty where the request has no parameter with that key.
   */
  Optional<String> getParameter(String key);
}
