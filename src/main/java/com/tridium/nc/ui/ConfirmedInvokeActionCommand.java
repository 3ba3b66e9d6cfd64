/*
 * Workbench command that invokes an action on a component, with a final confirmation whose title
 * and message come from the caller. doInvoke syncs the target and re-reads the action. It shows
 * the standard confirm dialog when the action's flags require one, then lets the user edit the
 * argument in a field editor dialog. A last custom confirm decides whether the action runs. Each
 * cancel point returns null without invoking.
 */
package com.tridium.nc.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.CannotSaveException;

public class ConfirmedInvokeActionCommand
  extends Command
{
  public ConfirmedInvokeActionCommand(
    BWidget owner, BComponent target, Action action, 
    BValue actionArg, String confirmationWindowTitle, String confirmationMessage)
  {
    super(owner, target.getDisplayName(action, null));
    
    this.target = target;
    this.action = action;
    this.actionArg = actionArg;
    this.confirmationWindowTitle = confirmationWindowTitle;
    this.confirmationMessage = confirmationMessage;
  }
  
  public CommandArtifact doInvoke()
    throws Exception
  {
    if (target.isMounted())
      target.getComponentSpace().sync();
  
    // The action is looked up again by name so the slot reflects the target after the sync.
    action = target.getAction(action.getName());
    
    if (Flags.isConfirmRequired(target, action))
    {
      String title = target.getDisplayName(action, null);
      Object[] args = { target.getDisplayName(action, null) };
      String msg = UiLexicon.bajaui().getText("invoke.confirm", args);
      // Any dialog result other than 4 cancels the command.
      if (BDialog.confirm(getShell(), title, msg) != 4)
        return null;
    }

    BValue arg = this.actionArg;
    
    // Without a supplied argument, the action's default parameter is used; a null default skips
    // the editor and the action is invoked with null.
    if (arg == null)
      arg = target.getActionParameterDefault(action);

    if (arg != null)
    {
      while (true)
      {
        BFacets facets = target.getSlotFacets(action);
        String title = target.getDisplayName(action, null);
        try
        {
          // field editor dialog is looked up by name at runtime
          Class<?> cls = Sys.loadClass("workbench", "javax.baja.workbench.fieldeditor.BWbFieldEditor");
          Method method = cls.getMethod("dialog", BWidget.class, String.class, BObject.class, Context.class);
          arg = (BValue)method.invoke(null, new Object[] { getShell(), title, arg, facets });
          // A null result means the user cancelled the editor, which aborts the whole command.
          if (arg == null)
            return null;
          break;
        }
        catch(Throwable e)
        {
          Throwable cause = e;
          if (cause instanceof InvocationTargetException) cause = ((InvocationTargetException)cause).getTargetException();
          
          String err = UiLexicon.bajaui().getText("invoke.input.error");
          
          // A CannotSaveException shows its message and reopens the editor with the previous
          // argument. Any other failure shows an error and leaves the loop, still reaching the
          // final confirm with the unedited argument.
          if (cause instanceof CannotSaveException)
          {
            BDialog.error(getShell(), title, err + "  " + cause.getMessage(), cause);
            continue;
          }
          else
          {
            BDialog.error(getShell(), title, err, cause);
            break;
          }
        }
      }
    }
    
    // The action runs only when this confirm dialog returns 1.
    if (BDialog.confirm(getOwner(), confirmationWindowTitle, confirmationMessage, 3) == 1)
      target.invoke(action, arg, null);
    
    return null;
  }

  private BComponent target;
  private Action action;
  private BValue actionArg;
  private String confirmationWindowTitle;
  private String confirmationMessage;

}
