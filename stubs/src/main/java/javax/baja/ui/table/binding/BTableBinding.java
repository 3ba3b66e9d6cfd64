// Stand-in for the host's widget toolkit: the binding of a bound table to the table its ord names.
package javax.baja.ui.table.binding;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;

public class BTableBinding
  extends BBinding
{
  public void started() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTableBinding.class);
}
