// Stand-in for the host framework's registry entry of an agent: what its required permissions say of it.
package com.tridium.sys.registry;

import javax.baja.agent.AgentInfo;

public final class NAgentInfo
{
  private NAgentInfo() {}

  /** Whether the agent needs an admin permission (an upper-case letter: R, W, I). */
  public static boolean isAdmin(AgentInfo agentInfo)
  {
    javax.baja.security.BPermissions p = agentInfo.getRequiredPermissions();
    return p.hasAdminRead() || p.hasAdminWrite() || p.hasAdminInvoke();
  }
}
