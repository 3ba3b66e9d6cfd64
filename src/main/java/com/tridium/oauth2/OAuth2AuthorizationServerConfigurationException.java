package com.tridium.oauth2;

/**
 * Exception thrown when the Authorization Server configuration cannot be obtained.
 */
public class OAuth2AuthorizationServerConfigurationException extends OAuth2AuthorizationException
{
  /**
   * This narrows OAuth2AuthorizationException so callers can tell metadata lookup failures apart.
   */
  public OAuth2AuthorizationServerConfigurationException(String message) { super(message); }
  public OAuth2AuthorizationServerConfigurationException(String message, Throwable cause) { super(message, cause); }
}
