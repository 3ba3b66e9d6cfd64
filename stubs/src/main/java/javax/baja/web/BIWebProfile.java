// Stand-in for the host's web toolkit: a profile that frames the views it serves for a kind of browser.
package javax.baja.web;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIWebProfile
  extends BInterface
{
  /** The names of the profile's settings, kept in the user's profile config. */
  default String[] listConfig() { return new String[0]; }
  default javax.baja.sys.BValue getConfig(String name) { return null; }

  /** Whether the profile offers the agent as a view of the target. */
  default boolean hasView(javax.baja.sys.BObject target, javax.baja.agent.AgentInfo agentInfo) { return true; }

  Type TYPE = Sys.loadType(BIWebProfile.class);
}
