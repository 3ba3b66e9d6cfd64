// Stand-in for the host framework's per-user authenticator: the user's secret for their scheme.
package javax.baja.authn;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BAbstractAuthenticator
  extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractAuthenticator.class);
}
