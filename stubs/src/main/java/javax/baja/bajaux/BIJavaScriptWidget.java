// Stand-in for the host's bajaux toolkit: a JavaScript widget usable as a Px widget or view.
package javax.baja.bajaux;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;

public interface BIJavaScriptWidget
  extends BIJavaScript
{
  Type TYPE = Sys.loadType(BIJavaScriptWidget.class);
}
