// Stand-in for the host framework's authentication scheme: how a group of users logs in.
package javax.baja.authn;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BAuthenticationScheme
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAuthenticationScheme.class);
}
