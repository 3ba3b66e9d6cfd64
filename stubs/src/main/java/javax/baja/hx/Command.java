// Stand-in for the host's hx toolkit: a command of a view that the browser invokes back on the station by its scoped name.
package javax.baja.hx;

public abstract class Command
{
  public Command(BHxView view) { this.view = view; }

  public BHxView getView() { return view; }

  /** The command's name: its class's simple name. */
  public String getId() { return getClass().getSimpleName(); }

  /** Script that posts the page's form back to invoke the command. */
  public String getInvokeCode(HxOp op) { return "hx.invoke('" + HxUtil.escapeJsStringLiteral(op.scope(getId())) + "');"; }

  /** Handles the op where the page's form invokes this command (its event names the command's scoped id). */
  public boolean process(HxOp op) throws Exception
  {
    if (!op.scope(getId()).equals(op.getRootOp().getFormValue(EVENT))) return false;
    handle(op);
    return true;
  }

  /** Whether the invoked event is this command's, or one within the command's scope (its dialog's). */
  public boolean matchesScope(HxOp op)
  {
    String event = op.getRootOp().getFormValue(EVENT);
    return event != null && (event.equals(op.scope(getId())) || event.startsWith(op.scope(getId()) + "."));
  }

  /** The form value that names the invoked command. */
  public static final String EVENT = "hx.event";

  /** Handles the invoke: writes the script the browser runs in answer. */
  public abstract void handle(HxOp op) throws Exception;

  private final BHxView view;
}
