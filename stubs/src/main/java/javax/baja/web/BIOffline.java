// Stand-in for the host's web toolkit: marks an object whose web view also works offline.
package javax.baja.web;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIOffline
  extends BInterface
{
  Type TYPE = Sys.loadType(BIOffline.class);
}
