// Stand-in for the host framework's workbench login client: asks the user for credentials.
package com.tridium.workbench.auth;

public class WbAuthenticationClient
{
  public WbAuthenticationClient(Object parent) {}
}
