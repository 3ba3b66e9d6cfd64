// Stand-in for the host framework's Px view component.
package javax.baja.agent;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPxView
  extends BAbstractPxView
{
  /** The Px file the view shows. */
  public static final javax.baja.sys.Property pxFile = newProperty(0, javax.baja.naming.BOrd.NULL, null);
  public javax.baja.naming.BOrd getPxFile() { return (javax.baja.naming.BOrd)get(pxFile); }
  public void setPxFile(javax.baja.naming.BOrd v) { set(pxFile, v); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPxView.class);
}
