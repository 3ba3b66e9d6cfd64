// Stand-in for the host's web toolkit: a user's web profile settings (which profile, and its settings as dynamic slots).
package javax.baja.web;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

public class BWebProfileConfig
  extends BComponent
{
  public static final Property typeSpec = newProperty(0, BTypeSpec.NULL, null);
  public BTypeSpec getTypeSpec() { return (BTypeSpec)get(typeSpec); }
  public void setTypeSpec(BTypeSpec v) { set(typeSpec, v, null); }

  /** The profile of the config's type, or null when none is chosen. */
  public BIWebProfile make()
  {
    return getTypeSpec().isNull() ? null : (BIWebProfile)getTypeSpec().getInstance();
  }

  /** Choose the profile: its settings become the config's slots, with the profile's values. */
  public void use(BIWebProfile profile)
  {
    setTypeSpec(BTypeSpec.make(profile.getType()));
    for (String name : profile.listConfig())
      if (get(name) == null && profile.getConfig(name) != null) add(name, profile.getConfig(name));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebProfileConfig.class);
}
