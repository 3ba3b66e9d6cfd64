// Stand-in for the host's web toolkit: an object with a JavaScript (bajaux) implementation.
package javax.baja.web.js;

import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIJavaScript
  extends BInterface
{
  JsInfo getJsInfo(Context cx);

  Type TYPE = Sys.loadType(BIJavaScript.class);
}
