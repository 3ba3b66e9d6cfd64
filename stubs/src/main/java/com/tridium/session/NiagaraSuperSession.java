// Stand-in for the host framework's login session spanning a user's web sessions, with its CSRF token.
package com.tridium.session;

public class NiagaraSuperSession
{
  public NiagaraSuperSession(String csrfToken) { this.csrfToken = csrfToken; }

  public String getCsrfToken() { return csrfToken; }

  private final String csrfToken;
}
