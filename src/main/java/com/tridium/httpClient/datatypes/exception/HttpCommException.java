package com.tridium.httpClient.datatypes.exception;

/**
 * A failure to build, send or serve an http message, with the response code to answer with
 * where one applies (-1 where none).
 */
public class HttpCommException extends Exception
{
  /**
   * A response code of -1 means none applies.
   */
  public HttpCommException(String message) { this(message, -1); }

  public HttpCommException(String message, int responseCode)
  {
    super(message);
    this.responseCode = responseCode;
  }

  /**
   * A wrapped cause carries no response code (-1).
   */
  public HttpCommException(String message, Throwable cause)
  {
    super(message, cause);
    this.responseCode = -1;
  }

  public int getResponseCode() { return responseCode; }

  private final int responseCode;
}
