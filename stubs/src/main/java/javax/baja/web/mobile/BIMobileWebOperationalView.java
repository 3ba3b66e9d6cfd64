// Stand-in for the host's mobile web toolkit: a mobile view that may be offered only while its app runs.
package javax.baja.web.mobile;

import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIMobileWebOperationalView
  extends BIMobileWebView
{
  boolean isOperational(Context cx);

  Type TYPE = Sys.loadType(BIMobileWebOperationalView.class);
}
