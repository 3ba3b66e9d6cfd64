package com.tridium.oauth2;

/**
 * A failure to obtain an access token or the authorization server's metadata.
 */
public class OAuth2AuthorizationException extends RuntimeException
{
  public OAuth2AuthorizationException(String message) { super(message); }

  /**
   * Keeps the cause, so the underlying failure stays in the stack trace.
   */
  public OAuth2AuthorizationException(String message, Throwable cause) { super(message, cause); }
}
