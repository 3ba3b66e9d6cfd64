// Stand-in for the host framework's pair of a key store certificate alias and its key's password.
package javax.baja.security;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCertificateAliasAndPassword
  extends BStruct
{
  public static final Property alias = newProperty(0, "", null);
  public String getAlias() { return getString(alias); }
  public void setAlias(String v) { setString(alias, v, null); }

  public static final Property password = newProperty(0, BPassword.DEFAULT, null);
  public BPassword getPassword() { return (BPassword)get(password); }
  public void setPassword(BPassword v) { set(password, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCertificateAliasAndPassword.class);
}
