// Stand-in for the host framework's driver tuning policies of a network, by name.
package javax.baja.driver.point;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTuningPolicyMap
  extends BComponent
{
  public static final Property defaultPolicy = newProperty(0, new BTuningPolicy(), null);

  public BTuningPolicy getDefaultPolicy() { return (BTuningPolicy)get(defaultPolicy); }

  /** The policy of that name, or the default policy. */
  public BTuningPolicy getPolicy(String name)
  {
    BComponent c = get(name) instanceof BTuningPolicy ? (BComponent)get(name) : null;
    return c == null ? getDefaultPolicy() : (BTuningPolicy)c;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTuningPolicyMap.class);
}
