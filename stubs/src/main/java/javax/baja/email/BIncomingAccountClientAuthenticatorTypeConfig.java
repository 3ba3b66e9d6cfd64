// Stand-in for the host framework's authenticator choice of an incoming account.
package javax.baja.email;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BIncomingAccountClientAuthenticatorTypeConfig
  extends BEmailAuthenticatorTypeConfig
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIncomingAccountClientAuthenticatorTypeConfig.class);
}
