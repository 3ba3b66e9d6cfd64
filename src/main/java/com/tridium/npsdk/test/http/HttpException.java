package com.tridium.npsdk.test.http;

import java.io.IOException;

/**
 * HttpException is a daemon response whose status was not the one expected; its message is
 * "code: reason", e.g. "403: Forbidden".
 */
public class HttpException
  extends IOException
{
  /**
   * The status code is kept apart from the message, so callers can test it without parsing the
   * text.
   */
  public HttpException(int statusCode, String reason)
  {
    super(statusCode + ": " + reason);
    this.statusCode = statusCode;
  }

  public int getStatusCode()
  {
    return statusCode;
  }

  private final int statusCode;
}
