// Stand-in for the host's hx toolkit: a field editor that writes its value's form fields and reads the value back from the submitted form.
package javax.baja.hx;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHxFieldEditor
  extends BHxView
{
  public BObject save(HxOp op) throws Exception { return op.get(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxFieldEditor.class);
}
