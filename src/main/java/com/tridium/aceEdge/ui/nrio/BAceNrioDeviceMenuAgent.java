package com.tridium.aceEdge.ui.nrio;

import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.datatypes.BAceStatus;
import com.tridium.ace.ui.BAceComponentMenuAgent;
import com.tridium.ace.ui.BIAceAgent;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BWidget;

@NiagaraType
@NiagaraSingleton
public class BAceNrioDeviceMenuAgent
extends BAceComponentMenuAgent
implements BIAceAgent
{

////////////////////////////////////////////////////////////////////////////
// TYPE
////////////////////////////////////////////////////////////////////////////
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
    Sys.loadType(BAceNrioDeviceMenuAgent.class);

/*+ ------------ END TYPE BLOCK - DO NOT EDIT ------------ +*/

////////////////////////////////////////////////////////////////////////////
// Action name constants 
////////////////////////////////////////////////////////////////////////////
   private static final String WINK_ACTION_NAME = "wink";
   private static final String MATCH_CMD_NAME = "Match";
   private static final String PING_ACTION_NAME = "ping";

////////////////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////////////////

   /**      
    * The singleton instance of this agent.        
    */         
   @Generated
   public static final BAceNrioDeviceMenuAgent INSTANCE = new BAceNrioDeviceMenuAgent();
  
////////////////////////////////////////////////////////////////////////////
//Agent Overrides
////////////////////////////////////////////////////////////////////////////
  
  /**        
   * Builds the parent's menu and, for ace components, updates the
   * enabled state of the ping, wink and match items.
   */         
  @Override
  public BMenu doMakeMenu(BWidget widget, BObject target, Context cx)
//******************************************************************* 
  {
     BMenu fullMenu = super.doMakeMenu(widget, target, cx);
     if (!(target instanceof BAceComponent))               
         return fullMenu;

     BAceComponent comp = (BAceComponent) target;
     fullMenu = updateItems( comp, fullMenu);
     return fullMenu;
  }
  
   /**
    * Update menu items state based on the component's status and device address.
    */
   private static BMenu updateItems(BAceComponent comp, BMenu menu)
   //*************************************************************
   {
     int status;
     BValue bv = comp.get("status");
     if (bv == null || !(bv instanceof BAceStatus)) 
       return menu;
     status = ((BAceStatus)bv).getValue();
     bv = comp.get("devAddress");
     if (bv == null || !(bv instanceof BInteger))
       return menu;
     int devAddress = ((BInteger)bv).getInt();
     //Enable/disable ping/wink/match based on status and whether the device
     //has a device address
     if(devAddress != -1)
     {
       setActionEnabled(menu, PING_ACTION_NAME, true);
       if(status == 0)
       {
         //Status 0: enable wink but not match.
         setActionEnabled(menu, WINK_ACTION_NAME, true);
         setActionEnabled(menu, MATCH_CMD_NAME, false);
       }
       else
       {
         // Any other status: disable wink and enable match.
         setActionEnabled(menu, WINK_ACTION_NAME, false);
         setActionEnabled(menu, MATCH_CMD_NAME, true);
       }
     }
     else
     {
       setActionEnabled(menu, PING_ACTION_NAME, false);
       setActionEnabled(menu, WINK_ACTION_NAME, false);
       setActionEnabled(menu, MATCH_CMD_NAME, true);
     }
     menu.removeConsecutiveSeparators();
     return menu;
   }
   
   private static void setActionEnabled(BMenu menu, String actionName, boolean enable)
   //*********************************************************************************
   {
     //Locate submenu
     BMenu actions = menu.getSubMenu("actions");
      // Locate menu item; enable or disable as needed
      BMenuItem mia[] = actions.getMenuItems();
      for (BMenuItem item : mia)
      {
         if (item.getText().equals(actionName)) 
         {
           item.setEnabled(enable);
           // This also updates the text to have the first char be capitalized
           String newName = actionName.substring(0, 1).toUpperCase() + actionName.substring(1);
           item.setText(newName);
           break;
         }
      }
    }

}
