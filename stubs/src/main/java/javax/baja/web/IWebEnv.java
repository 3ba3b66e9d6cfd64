// Stand-in for the host's web toolkit: the web environment that maps an agent to the one a browser is served.
package javax.baja.web;

import javax.baja.agent.AgentInfo;

public interface IWebEnv
{
  /** The agent a browser is served for the agent. */
  AgentInfo translate(WebOp op, AgentInfo agent);
}
