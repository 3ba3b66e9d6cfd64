// Stand-in for the host's web environment: the hx view and full-size form factor types; agents are served as they are.
package com.tridium.web;

import javax.baja.agent.AgentInfo;
import javax.baja.sys.Type;
import javax.baja.web.IWebEnv;
import javax.baja.web.WebOp;

public class WebEnv
  implements IWebEnv
{
  public static final Type hxView = javax.baja.hx.BHxView.TYPE;
  public static final Type formFactorMax = javax.baja.web.BIFormFactorMax.TYPE;

  /** No web widget is wrapped in an hx view here: the agent itself. */
  public AgentInfo translate(WebOp op, AgentInfo agent) { return agent; }
}
