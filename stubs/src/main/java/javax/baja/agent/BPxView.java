// Stand-in for the host framework's Px view component.
package javax.baja.agent;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPxView
  extends BAbstractPxView
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPxView.class);
}
