// Stand-in for the host's app framework: an app or a folder of apps, as the user sees it.
package javax.baja.app;

import javax.baja.sys.BIcon;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIAppComponent
  extends BInterface
{
  String getAppDisplayName(Context cx);
  BIcon getAppDisplayIcon();

  Type TYPE = Sys.loadType(BIAppComponent.class);
}
