// Stand-in for the host's workbench: the binding of a field editor on a Px page to the value its ord names.
package javax.baja.workbench.fieldeditor;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;

public class BWbFieldEditorBinding
  extends BBinding
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbFieldEditorBinding.class);
}
