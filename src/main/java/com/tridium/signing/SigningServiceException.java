package com.tridium.signing;

import javax.baja.sys.LocalizableException;

/**
 * A request to the signing service failed; the message comes from the given lexicon key.
 */
public class SigningServiceException extends LocalizableException
{
  /**
   * The lexicon module name, then the key, then the arguments filled into the message.
   */
  public SigningServiceException(String lexicon, String key, Object... args)
  {
    super(lexicon, key, args);
  }
}
