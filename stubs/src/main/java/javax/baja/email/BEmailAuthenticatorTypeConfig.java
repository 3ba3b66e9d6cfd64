// Stand-in for the host framework's choice of an account's authenticator: its type and a copy of its settings.
package javax.baja.email;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

public class BEmailAuthenticatorTypeConfig
  extends BComponent
{
  public static final Property typeSpec = newProperty(0, BTypeSpec.DEFAULT, null);
  public BTypeSpec getTypeSpec() { return (BTypeSpec)get(typeSpec); }
  public void setTypeSpec(BTypeSpec v) { set(typeSpec, v, null); }

  /** Take the authenticator's settings: each of its properties becomes (or sets) one of this config. */
  public void syncFrom(BComponent authenticator)
  {
    for (Property p : authenticator.getType().getProperties())
    {
      BValue v = authenticator.get(p).newCopy();
      if (getProperty(p.getName()) == null) add(p.getName(), v);
      else set(p.getName(), v);
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEmailAuthenticatorTypeConfig.class);
}
