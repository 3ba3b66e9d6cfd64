// Stand-in for the host framework's web manager agent: a manager view with a JavaScript implementation.
package javax.baja.webeditors.mgr;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;

public interface BIJavaScriptMgrAgent
  extends BIJavaScript
{
  Type TYPE = Sys.loadType(BIJavaScriptMgrAgent.class);
}
