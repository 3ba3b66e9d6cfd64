// Stand-in for the host framework's web session helper.
package com.tridium.web.session;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class WebSessionUtil
{
  private WebSessionUtil() {}

  public static NiagaraWebSession getSession(HttpServletRequest request, boolean create)
  {
    HttpSession s = request.getSession(create);
    return s == null ? null : new NiagaraWebSession(s);
  }

  /** The session id as the web server keys it: the requested id without a node suffix. */
  public static String getId(String requestedSessionId)
  {
    if (requestedSessionId == null) return null;
    int dot = requestedSessionId.indexOf('.');
    return dot < 0 ? requestedSessionId : requestedSessionId.substring(0, dot);
  }
}
