// Stand-in for the host's workbench: a plugin that loads a value, lets the user edit it and saves it back.
package javax.baja.workbench;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BWbEditor
  extends BWbPlugin
{
  /** Load the value: doLoadValue, then the editor is unmodified. */
  public final void loadValue(BObject value, Context cx)
  {
    this.value = value;
    this.cx = cx;
    try
    {
      doLoadValue(value, cx);
    }
    catch (RuntimeException e) { throw e; }
    catch (Exception e) { throw new javax.baja.sys.BajaRuntimeException(e); }
    clearModified();
  }

  public final void loadValue(BObject value) { loadValue(value, null); }

  /** Save the user's edits: what doSaveValue returns becomes the current value. */
  public final BObject saveValue(Context cx) throws CannotSaveException, Exception
  {
    BObject r = doSaveValue(value, cx);
    if (r != null) value = r;
    clearModified();
    return value;
  }

  public final BObject saveValue() throws CannotSaveException, Exception { return saveValue(cx); }

  /** Save the user's edits into the given value. */
  public final BObject saveValue(BObject value, Context cx) throws CannotSaveException, Exception
  {
    BObject r = doSaveValue(value, cx);
    clearModified();
    return r;
  }

  protected void doLoadValue(BObject value, Context cx) throws Exception {}

  protected BObject doSaveValue(BObject value, Context cx) throws CannotSaveException, Exception { return value; }

  public BObject getCurrentValue() { return value; }

  public Context getCurrentContext() { return cx; }

  public boolean isReadonly() { return readonly; }

  public void setReadonly(boolean readonly) { if (this.readonly == readonly) return; this.readonly = readonly; doSetReadonly(readonly); }

  protected void doSetReadonly(boolean readonly) {}

  static
  {
    // an editor opened on a component (a popup editor on its node): load it, show it, then save what it holds
    javax.baja.sys.Launcher.registerViewer(BWbEditor.class, (view, c) -> {
      BWbEditor ed = (BWbEditor)view;
      ed.start(true);
      ed.loadValue(c, null);
      String shown = javax.baja.ui.BWidget.dump(ed);
      try { ed.saveValue(); return shown + "\nsaved: " + c.getType(); }
      catch (Exception e) { return shown + "\nsave failed: " + e; }
    });
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbEditor.class);

  private BObject value;
  private Context cx;
  private boolean readonly;
}
