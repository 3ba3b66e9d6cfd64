// Stand-in for the host's workbench: the field editor used where no editor is registered on a value's type (a text field holding the value's text).
package javax.baja.workbench.fieldeditor;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;

public class BDefaultFE
  extends BWbFieldEditor
{
  public BDefaultFE() { setContent(field); }

  protected void doLoadValue(BObject value, Context cx)
  {
    field.setText(value instanceof BSimple ? ((BSimple)value).toString(cx) : String.valueOf(value));
  }

  /** A simple value is read back from the field's text; any other comes back as loaded. */
  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    if (!(value instanceof BSimple)) return value;
    try { return ((BSimple)value).decodeFromString(field.getText()); }
    catch (Exception e) { return value; }
  }

  protected void doSetReadonly(boolean readonly) { field.setEditable(!readonly); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDefaultFE.class);

  private final BTextField field = new BTextField();
}
