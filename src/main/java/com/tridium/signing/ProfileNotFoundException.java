package com.tridium.signing;

/**
 * Thrown when a signing profile cannot be found or loaded.
 */
public class ProfileNotFoundException extends RuntimeException
{
  /**
   * Unchecked, unlike SigningServiceException, so callers need not declare it.
   */
  public ProfileNotFoundException(String message)
  {
    super(message);
  }
}
