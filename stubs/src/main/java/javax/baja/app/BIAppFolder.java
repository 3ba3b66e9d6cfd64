// Stand-in for the host's app framework: a folder of apps.
package javax.baja.app;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIAppFolder
  extends BIAppComponent
{
  Type TYPE = Sys.loadType(BIAppFolder.class);
}
