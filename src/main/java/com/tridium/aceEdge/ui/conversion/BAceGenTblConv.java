package com.tridium.aceEdge.ui.conversion;

import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.ui.BIAceCommand;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

@NiagaraType
public class BAceGenTblConv
      extends BComponent
      implements BIAceCommand
{

//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.aceEdge.ui.conversion.BAceGenTblConv(2768194377)1.0$ @*/

  /*-
  class BAceGenTblConv
  {
  }
  -*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceGenTblConv.class);

  //endregion Type

//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
//@formatter:on

  public Command makeCommand(BWidget owner, BAceComponent target)
  {
    return new AceGenTblConvCmd(owner, target);
  }
  
  public String getCommandName(Context cx)
  {
    return LEX.get("aceEdge.conversion.commands.label");
  }
  
  public class AceGenTblConvCmd
      extends Command
  {
    BAceComponent target;
    
    public AceGenTblConvCmd(BWidget owner, BAceComponent target)
    {
      super(owner, BAceGenTblConv.LEX, "aceEdge.conversion.commands.gen");
      this.target = target;
    }
    
    @Override
    public CommandArtifact doInvoke()
    {
      try
      {
        BWbShell shell = (BWbShell)getShell();
        BAceGenTblConvDialog dia = new BAceGenTblConvDialog(shell, getLabel(), target);
        dia.setBoundsCenteredOnOwner();
        dia.open();
        
      }
      
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
      return null;
    }
  }
  
  private final static Lexicon LEX = Lexicon.make(BAceGenTblConv.class);
}
