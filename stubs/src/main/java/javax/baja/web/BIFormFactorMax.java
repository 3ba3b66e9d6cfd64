// Stand-in for the host's web toolkit: marks a web widget that fills a view.
package javax.baja.web;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIFormFactorMax
  extends BInterface
{
  Type TYPE = Sys.loadType(BIFormFactorMax.class);
}
