package com.tridium.clientCertAuth;

import javax.security.auth.callback.Callback;

/**
 * Asks the login's callback handler for the certificate authentication it holds.
 */
public class ClientCertCallback implements Callback
{
  public ClientCertAuthenticationInfo getAuthenticationInfo() { return authenticationInfo; }

  public void setAuthenticationInfo(ClientCertAuthenticationInfo authenticationInfo)
  {
    this.authenticationInfo = authenticationInfo;
  }

  /**
   * Stays null until a handler sets it, so readers must allow for null.
   */
  private ClientCertAuthenticationInfo authenticationInfo;
}
