// Stand-in for the host framework's session manager: the login session of the current request, if any.
package com.tridium.session;

public final class SessionManager
{
  private SessionManager() {}

  /** The session of the request on this thread; this host keeps no login sessions, so none. */
  public static NiagaraSuperSession getCurrentNiagaraSuperSession() { return CURRENT.get(); }

  private static final ThreadLocal<NiagaraSuperSession> CURRENT = new ThreadLocal<>();
}
