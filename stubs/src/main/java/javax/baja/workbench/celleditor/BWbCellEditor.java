// Stand-in for the host's workbench cell editor: an editor of one value in a table cell.
package javax.baja.workbench.celleditor;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbEditor;

import com.tridium.workbench.celleditors.BStringCE;

public abstract class BWbCellEditor
  extends BWbEditor
{
  /** The cell editor for the value (a text cell here), loaded with it. */
  public static BWbCellEditor makeFor(BObject value, Context cx)
  {
    // Every value gets a text cell in this stub, whatever its type, unlike the workbench, which
    // looks up the cell editor registered on it.
    BWbCellEditor ce = new BStringCE();
    ce.loadValue(value, cx);
    return ce;
  }

  public static BWbCellEditor makeFor(BObject value) { return makeFor(value, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbCellEditor.class);
}
