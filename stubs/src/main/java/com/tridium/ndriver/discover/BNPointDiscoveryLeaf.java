// Stand-in for the host framework's driver-toolkit discovered point.
package com.tridium.ndriver.discover;

import javax.baja.sys.BComponent;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BNPointDiscoveryLeaf
  extends BStruct
  implements BINDiscoveryObject
{
  public abstract void updateTarget(BComponent target);
  /** True when the target point's proxy extension holds this leaf's values under the same names. */
  public boolean isExisting(BComponent target)
  {
    if (!(target instanceof javax.baja.control.BControlPoint)) return false;
    javax.baja.sys.BComplex pe = ((javax.baja.control.BControlPoint)target).getProxyExt();
    boolean any = false;
    for (javax.baja.sys.Property p : getPropertiesArray())
    {
      javax.baja.sys.BValue v = pe == null ? null : pe.get(p.getName());
      if (v == null) continue;
      if (!v.equivalent(get(p))) return false;
      any = true;
    }
    return any;
  }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNPointDiscoveryLeaf.class);
}
