package javax.baja.httpClient;

import java.util.Optional;

/**
 * An HTTP message, sent or received: its body and its headers.
 */
public interface IHttpMessage
{
  String getBody();

  /**
   * Empty where the message has no header of that name.
   */
  Optional<String> getHeader(String name);
}
