package com.tridium.httpClient.datatypes.exception;

/**
 * An unchecked failure while building an http message.
 */
public class HttpCommRuntimeException extends RuntimeException
{
  /**
   * Unchecked, so it passes through code that declares no HttpCommException.
   */
  public HttpCommRuntimeException(String message, Throwable cause) { super(message, cause); }
}
