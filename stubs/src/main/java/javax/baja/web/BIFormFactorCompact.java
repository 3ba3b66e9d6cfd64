// Stand-in for the host's web toolkit: marks a web widget sized for a dialog.
package javax.baja.web;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIFormFactorCompact
  extends BInterface
{
  Type TYPE = Sys.loadType(BIFormFactorCompact.class);
}
