// Stand-in for the host framework's Px utilities: the order of Px views in an agent list.
package com.tridium.util;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;

public final class PxUtil
{
  /** Move the agents that are Px views (their id names a Px view) ahead of the others. */
  public static AgentList movePxViewsToTop(AgentList agents)
  {
    AgentInfo[] list = agents.list();
    for (int i = list.length - 1; i >= 0; i--)
      if (list[i].getAgentId().contains(":Px")) agents.toTop(list[i].getAgentId());
    return agents;
  }

  /** An agent that stands for a Px view of the object. */
  public static class PxAgent
    extends AgentInfo
  {
    public PxAgent(javax.baja.agent.BPxView view) { super(view.getType(), new String[0], "r", null); this.view = view; }

    public javax.baja.agent.BPxView getPxView() { return view; }

    private final javax.baja.agent.BPxView view;
  }

  /** The registry's entry of the type spec, or null where no module here has it. */
  public static javax.baja.registry.TypeInfo typeInfo(String spec)
  {
    try { return javax.baja.sys.Sys.getType(spec); }
    catch (RuntimeException e) { return null; }
  }

  private PxUtil() {}
}
