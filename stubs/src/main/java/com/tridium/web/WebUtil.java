// Stand-in for the host's web toolkit utilities: the filter of the agents a web profile offers.
package com.tridium.web;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentInfo;
import javax.baja.sys.BObject;
import javax.baja.web.BIWebProfile;

public final class WebUtil
{
  private WebUtil() {}

  /** The uri a browser fetches the ord's resource by. */
  public static String toUri(javax.baja.sys.Context cx, javax.servlet.http.HttpServletRequest req, javax.baja.naming.BOrd ord) { return "/ord?" + ord; }

  /** Keeps the agents the profile offers as views of the target. */
  public static class ProfileFilter
    extends AgentFilter
  {
    public ProfileFilter(BIWebProfile profile, BObject target) { this.profile = profile; this.target = target; }

    public boolean include(AgentInfo agent) { return profile.hasView(target, agent); }

    private final BIWebProfile profile;
    private final BObject target;
  }
}
