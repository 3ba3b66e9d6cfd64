package com.tridium.ace.ui.expr;

import com.tridium.ace.BAceNetwork;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.datatypes.BAcePrimitive;
import com.tridium.ace.ui.BIAceCommand;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/**
 * This is the command that kicks off a new expression edit dialog
 */
public @NiagaraType class BAceExprEditCmd extends BComponent implements BIAceCommand
{
  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceExprEditCmd.class);

  //endregion Type

  public Command makeCommand(BWidget owner, BAceComponent target)
  {
    return new AceExprEditCmd(owner,target);
  }

  public String getCommandName(Context cx)
  {
    return "editExpr";
  }

  /**
   * This is the actual UI element for the command.
   */
  public class AceExprEditCmd extends Command
  {
    BAceComponent target;
    public AceExprEditCmd(BWidget owner, BAceComponent target)
    {
      super(owner,BAceNetwork.LEX.getText("ace.expression.edit.command"));
      this.target = target;
    }

    public CommandArtifact doInvoke()
    {
      try
      {
        BWbShell shell = (BWbShell)getShell();
        BAceExprEditDialog dia = new BAceExprEditDialog(shell, LEX.getText("ace.expression.edit.header"), target);
        dia.setBoundsCenteredOnOwner();
        dia.open();
        int retVal = dia.getResult();
        // 1 means the user confirmed with the ok button
        if (retVal == 1)
        {
          Property p = target.getProperty("expr");
          int pId = p.getFacets().geti("pId", -1);
          BAcePrimitive pv = BAcePrimitive.makeString(dia.getEquation());
          target.updateValue(pId, pv);

          p = target.getProperty("opCodes");
          pId = p.getFacets().geti("pId", -1);
          pv = BAcePrimitive.makeByteArray(dia.getOpCodes());
          target.updateValue(pId, pv);
        }
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
      return null;
    }
  }

  private static Lexicon LEX = BAceNetwork.LEX;
}
