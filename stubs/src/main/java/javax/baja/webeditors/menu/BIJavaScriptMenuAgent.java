// Stand-in for the host's web editors module: an agent adding browser menu entries for a type.
package javax.baja.webeditors.menu;

import javax.baja.agent.BIAgent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;

public interface BIJavaScriptMenuAgent
  extends BIJavaScript, BIAgent
{
  Type TYPE = Sys.loadType(BIJavaScriptMenuAgent.class);
}
