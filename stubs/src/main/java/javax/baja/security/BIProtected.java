// Stand-in for the host framework's interface of objects guarded by permissions.
package javax.baja.security;

import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIProtected
  extends BInterface
{
  BPermissions getPermissions(Context cx);

  Type TYPE = Sys.loadType(BIProtected.class);
}
