// Stand-in for the host framework's reasons a login failed, told to the login page.
package com.tridium.authn;

public enum LoginFailureCause
{
  INVALID_CREDENTIALS,
  CLIENT_CERT_FAILURE
}
