package com.tridium.smartTableHx;

import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;

/**
 * SaveCommand saves a smart table page's edits. It starts disabled; the
 * page enables it once an edit marks the page modified.
 */
public abstract class SaveCommand
  extends SmartCommand
{
  public SaveCommand(BHxView view)
  {
    super(view);
  }

  @Override
  public String getName(HxOp op) { return "save"; }

  /**
   * Stays disabled until the script from setModified runs.
   */
  @Override
  public boolean startsEnabled(HxOp op) { return false; }

  /** Whether any input of the page marks it modified. */
  public boolean registerOnAllInputs() { return false; }

  /** Text the user confirms before the save; none where null. */
  public String getConfirmMessage(HxOp op) throws Exception { return null; }

  @Override
  public String getInvokeCode(HxOp op)
  {
    String message;
    // getInvokeCode cannot throw checked exceptions, so they are wrapped.
    try { message = getConfirmMessage(op); }
    catch (Exception e) { throw new IllegalStateException(e); }
    String invoke = super.getInvokeCode(op);
    // With a message, the save runs only if the user accepts the browser's confirm. The message is
    // escaped for a single-quoted literal.
    return message == null ? invoke : "if(confirm('" + HxUtil.escapeJsStringLiteral(message) + "')){" + invoke + "}";
  }

  @Override
  public void handle(HxOp op) throws Exception
  {
    onHandle(op);
  }

  public abstract void onHandle(HxOp op) throws Exception;

  /** Script that marks the page modified, so its save is enabled. */
  public static void setModified(HxOp op)
  {
    // Writes script, so it must be called while the op's response is being written.
    op.getHtmlWriter().w("save.modified();");
  }
}
