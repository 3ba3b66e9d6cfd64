// Stand-in for the host framework's marker of values whose secrets are owned by their parent component.
package javax.baja.security;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIDeferOwnership
  extends BInterface
{
  Type TYPE = Sys.loadType(BIDeferOwnership.class);
}
