// Stand-in for the host's registry: its agent list, whose default is the first agent and which has none to give when empty.
package com.tridium.sys.registry;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.agent.NoSuchAgentException;

public class NAgentList
  extends AgentList
{
  protected AgentList make() { return new NAgentList(); }

  public AgentInfo getDefault()
  {
    if (size() == 0) throw new NoSuchAgentException("no agent");
    return get(0);
  }
}
