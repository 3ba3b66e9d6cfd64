// Stand-in for the host framework's server-side call handler: an agent whose public methods a browser calls on a component.
package javax.baja.box;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIServerSideCallHandler
  extends BInterface
{
  Type TYPE = Sys.loadType(BIServerSideCallHandler.class);
}
