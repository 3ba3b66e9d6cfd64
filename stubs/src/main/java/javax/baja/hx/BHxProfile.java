// Stand-in for the host's hx toolkit: the profile of a kind of browser: which views it offers on an object.
package javax.baja.hx;

import java.util.ArrayList;
import java.util.List;

import javax.baja.agent.AgentInfo;
import javax.baja.sys.BObject;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHxProfile
  extends BSingleton
  implements javax.baja.web.BIWebProfile
{
  /** The web environment the profiles serve in. */
  public static javax.baja.web.IWebEnv webEnv() { return WEB_ENV; }
  private static final javax.baja.web.IWebEnv WEB_ENV = new com.tridium.web.WebEnv();

  /** Whether the profile offers the agent as a view on the target: all agents here. */
  public boolean hasView(BObject target, AgentInfo agentInfo) { return true; }

  /** The scripts and style sheets of every hx page, and those of the hx container that hosts web widgets. */
  public static final javax.baja.naming.BOrd[] coreHxJs = { javax.baja.naming.BOrd.make("module://hx/com/tridium/hx/hx.js") };
  public static final javax.baja.naming.BOrd[] coreHxCss = { javax.baja.naming.BOrd.make("module://hx/com/tridium/hx/hx.css") };
  public static final javax.baja.naming.BOrd[] hxContainerJs = { javax.baja.naming.BOrd.make("module://hx/rc/container/hxContainer.built.min.js") };
  public static final javax.baja.naming.BOrd[] hxContainerCss = { javax.baja.naming.BOrd.make("module://hx/rc/container/hxContainer.css") };

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxProfile.class);

  static
  {
    // the views the profile offers on the component: its agents that the profile keeps
    Launcher.registerViewer(BHxProfile.class, (view, c) -> {
      BHxProfile profile = (BHxProfile)view;
      List<String> kept = new ArrayList<>();
      for (AgentInfo a : c.getAgents(null).list())
        if (profile.hasView(c, a)) kept.add(a.getAgentId());
      return profile.getType() + " views on " + c.getType() + ": " + String.join(", ", kept);
    });
  }
}
