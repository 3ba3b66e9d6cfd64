// Stand-in for the host framework's web session of a browser: the servlet session underneath.
package com.tridium.web.session;

import javax.servlet.http.HttpSession;

public class NiagaraWebSession
{
  public NiagaraWebSession(HttpSession session) { this.session = session; }

  public String getId() { return session.getId(); }

  public void setAttribute(String name, Object value) { session.setAttribute(name, value); }

  private final HttpSession session;
}
