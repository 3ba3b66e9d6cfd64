package com.tridium.aceEdge.ui.nrio;

import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.datatypes.BAcePrimitive;
import com.tridium.ace.datatypes.BAceStatus;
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

@NiagaraType
public class BAceNrioMatch
    extends BComponent
    implements BIAceCommand
{
/*+ ------------ BEGIN TYPE BLOCK - DO NOT EDIT ------------ +*/
  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  /**      
   * The type        
   */
  @Generated
  public static final Type TYPE =
    Sys.loadType(BAceNrioMatch.class);

/*+ ------------ END TYPE BLOCK - DO NOT EDIT ------------ +*/

    public Command makeCommand(BWidget owner, BAceComponent target)
    //************************************************************
    {
        return new AceMatchCommand(owner, target);
    }

    public String getCommandName(Context cx)
    //************************************************************
    {
        return LEX.get("aceEdge.nrio.commands.match.label");
    }
    
    public class AceMatchCommand
    extends Command
    {
      BAceComponent target;
         public AceMatchCommand(BWidget owner, BAceComponent target)
        //**********************************************************
        {
            super(owner, LEX, "aceEdge.nrio.commands.match");
            this.target = target;
        }
        
       public void updateMatchInfo(BAceNrioMatchDialog dia, byte action)
        //*********************************************************
        {
           if(action == BAceNrioMatchDialog.CANCEL)
           {
               return;
           }
           
           byte[] ba = dia.getSelected();
           if(ba.length < 12)
               return;
           
           byte[] baWithAction = new byte[ba.length + 2];
           for(int i = 0; i < ba.length; i++)
           {
               baWithAction[i] = ba[i];
           }
           
           //The 13th byte is a rolling counter used as a token
           baWithAction[ba.length] = counter++;
           
           //Set the action byte
           baWithAction[ba.length + 1] = action;
           
           Property p = target.getProperty("matchInfo");
           int pId = p.getFacets().geti("pId", -1);
             
           BAcePrimitive pv = BAcePrimitive.makeByteArray(baWithAction);
           target.updateValue(pId, pv);

        }
        
        public CommandArtifact doInvoke() 
       //**********************************
        {
            try{
                //The match dialog is only opened for a non-zero status
                BAceStatus aceStatus = (BAceStatus)target.get("status");
                int status = aceStatus.getValue();
                if(status != 0)
                {
                    BWbShell shell = (BWbShell)getShell();
                    BAceNrioMatchDialog dia = new BAceNrioMatchDialog(shell, getLabel(), target);
                    dia.setBoundsCenteredOnOwner();
                    dia.open();
                    
                    byte action = dia.getResult();
                    
                    updateMatchInfo(dia, action);
                    
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
          return null;
        }
    }
    
    final Lexicon LEX = Lexicon.make(BAceNrioMatch.class);

    private static byte counter;
}
