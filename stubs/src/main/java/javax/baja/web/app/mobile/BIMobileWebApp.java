// Stand-in for the host's mobile web app framework: an app the mobile profile offers.
package javax.baja.web.app.mobile;

import javax.baja.app.BIAppComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIMobileWebApp
  extends BIAppComponent
{
  Type TYPE = Sys.loadType(BIMobileWebApp.class);
}
