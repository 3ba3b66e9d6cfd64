package com.tridium.hx;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentList;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;

/**
 * What an hx hyperlink to the op's target can show.
 */
public final class HxHyperlinkInfo
{
  private HxHyperlinkInfo() {}

  /**
   * The hx views on the op's target, the default first.
   */
  public static AgentList getViews(HxOp op)
  {
    // Only the agents that are hx views are kept, in the order getAgents gives them.
    return op.get().getAgents(op).filter(AgentFilter.is(BHxView.TYPE));
  }

  /**
   * The web profile a page is served with: the hx op's.
   */
  public static javax.baja.web.BIWebProfile getProfile(javax.baja.sys.Context cx)
  {
    // Null for any context that is not an HxOp, including a null context.
    return cx instanceof HxOp ? ((HxOp)cx).getProfile() : null;
  }
}
