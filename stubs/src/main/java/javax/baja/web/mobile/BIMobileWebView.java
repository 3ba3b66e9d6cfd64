// Stand-in for the host's mobile web toolkit: a view of the mobile web profile.
package javax.baja.web.mobile;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIMobileWebView
  extends BInterface
{
  Type TYPE = Sys.loadType(BIMobileWebView.class);
}
