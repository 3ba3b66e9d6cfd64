package com.tridium.httpClient.datatypes.exception;

/**
 * A request refused by the http client service's rules.
 */
public class HttpClientException extends Exception
{
  /**
   * Carries only a message, with no response code, unlike HttpCommException.
   */
  public HttpClientException(String message) { super(message); }

  public HttpClientException(String message, Throwable cause) { super(message, cause); }
}
