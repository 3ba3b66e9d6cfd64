package com.tridium.oauth2.clientcredentials;

/**
 * An enum that allows the caller to specify the type of credentials a Client will use for authentication against an
 * Authorization Server when sending an Authorization Request.
 */
public enum OAuth2ClientCredentialType
{
  /**
   * Each constant needs a matching case in OAuth2ClientCredentialsGrantRequest.toHTTPRequest,
   * otherwise sending fails.
   */
  CLIENT_SECRET,
  CLIENT_CERTIFICATE
}
