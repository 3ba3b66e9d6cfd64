package com.tridium.cloud.util;

/**
 * An HTTP exchange answered with a status other than success.
 */
public class HttpStatusException extends Exception
{
  public HttpStatusException(int statusCode, String message)
  {
    super(message);
    // Kept apart from the message, so callers can tell statuses such as 401 and 500 apart.
    this.statusCode = statusCode;
  }

  public int getStatusCode()
  {
    return statusCode;
  }

  private final int statusCode;
}
