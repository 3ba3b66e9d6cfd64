/*
 * Opens a dialog holding the BHxQueryTableConfig column editor, scoped as "columns". On submit it
 * saves that editor and refreshes. An op with an empty path is instead sent to the workbench query
 * config view.
 */
package com.tridium.queryTable.hx;

import com.tridium.queryTable.ui.BWbQueryConfig;
import com.tridium.smartTableHx.BCommandEnablePolicy;
import com.tridium.smartTableHx.SmartCommand;
import com.tridium.smartTableHx.tab.Tab;

import javax.baja.hx.BHxView;
import javax.baja.hx.Command;
import javax.baja.hx.Dialog;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.security.BIProtected;
import javax.baja.sys.BObject;

public class ColumnsCommand
  extends SmartCommand
{

  public ColumnsCommand(BHxView view) {super(view, smartTableHxLexModule);}

  public String getName(HxOp op) {return "columns";}

  public BCommandEnablePolicy getEnablePolicy() {return BCommandEnablePolicy.always;}

  public boolean isTableCommand(HxOp op) {return true;}

  @Override
  public boolean startsEnabled(HxOp op)
  {
    BObject obj = op.get();
    if (obj instanceof BIProtected)
    {
      // Operator read permission on the target is enough to start enabled. Otherwise the
      // superclass decides.
      if (((BIProtected)obj).getPermissions(op).hasOperatorRead())
        return true;
    }
    return super.startsEnabled(op);
  }
  
  public boolean readonlyEnablePolicy(HxOp op)
  {
    return true;
  }

  @Override public void handle(HxOp op)
    throws Exception
  {
    // With no path there is no scoped dialog to show, so the user is redirected to the config view
    // instead.
    if (op.getPath().length() == 0)
    {
      redirect(op);
      return;
    }

    if (!dlg.isSubmit(op))
    {
      dlg.open(op);
    }
    else
    {
      getDialogTab(op).save();
      refresh(op);
    }
  }

  public void redirect(HxOp op)
    throws Exception
  {
    // The config view is reached by adding "|view:" and the type spec of BWbQueryConfig to the
    // current ord.
    redirect(op, op.toUri(BOrd.make(op.getOrd().toString() + "|view:" + BWbQueryConfig.TYPE)));
  }

  @Override public boolean process(HxOp op)
    throws Exception
  {
    // Requests outside this command's scope are left alone. Events the superclass does not consume
    // are then passed to the column editor tab.
    if (!matchesScope(op)) return false;
    if (super.process(op)) return true;
    return getDialogTab(op).process();
  }

  public Tab getDialogTab(HxOp op)
  {
    // A new tab is built on each call. Dialog writing, processing and saving all use the same
    // "columns" scope, so they address the same form fields.
    return new Tab(BHxQueryTableConfig.INSTANCE, "Columns", op.make("columns", op));
  }

  private ColumnsCommandDialog dlg = new ColumnsCommandDialog(getDisplayName(null), this);

  class ColumnsCommandDialog extends Dialog
  {
    public ColumnsCommandDialog(String title, Command handler) {super(title, handler);}
    protected void writeContent(HxOp op)
      throws Exception
    {
      ColumnsCommand.this.getDialogTab(op).write();
    }
  }

}
