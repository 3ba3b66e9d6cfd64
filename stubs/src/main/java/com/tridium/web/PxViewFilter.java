// Stand-in for the host's web toolkit filter of Px view agents: a Px view is offered on a component target only.
package com.tridium.web;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentInfo;
import javax.baja.naming.OrdTarget;

import com.tridium.util.PxUtil;

public class PxViewFilter
  extends AgentFilter
{
  public PxViewFilter(OrdTarget target) { this.target = target; }

  public boolean include(AgentInfo agent) { return !(agent instanceof PxUtil.PxAgent) || target.getComponent() != null; }

  private final OrdTarget target;
}
