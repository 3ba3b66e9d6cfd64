// Stand-in for the host's web toolkit: a bundle of web files (scripts, style sheets) served by the station.
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIWebResource
  extends BInterface
{
  BOrd[] getOrds(Context cx);

  Type[] getDependencies(Context cx);

  Type TYPE = Sys.loadType(BIWebResource.class);
}
