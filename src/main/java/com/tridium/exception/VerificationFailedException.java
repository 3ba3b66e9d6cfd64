package com.tridium.exception;

/**
 * Thrown when an archive or file does not match the digests or signature it claims.
 */
public class VerificationFailedException extends RuntimeException
{
  /**
   * Unchecked, so callers need not declare it.
   */
  public VerificationFailedException(String message)
  {
    super(message);
  }

  public VerificationFailedException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
