// Stand-in for the host's web servlet that serves ords: which agent a view id in an ord selects.
package com.tridium.web.servlets;

import javax.baja.agent.AgentInfo;

public final class ViewAllOrdServlet
{
  private ViewAllOrdServlet() {}

  /** Whether hyperlinks leave tokens in their ords unreplaced. */
  public static final boolean DISABLE_HYPERLINK_ORD_SUBSTITUTION = false;

  /** Whether the view id names the agent: its id ("module:Name") or its type's name alone. */
  public static boolean isSelectedViewId(String viewId, AgentInfo agent)
  {
    return viewId != null && (viewId.equals(agent.getAgentId()) || viewId.equals(agent.getAgentType().getTypeName()));
  }
}
