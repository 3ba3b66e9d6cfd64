// Stand-in for the host's web toolkit: marks a web widget small enough for a field editor.
package javax.baja.web;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIFormFactorMini
  extends BInterface
{
  Type TYPE = Sys.loadType(BIFormFactorMini.class);
}
