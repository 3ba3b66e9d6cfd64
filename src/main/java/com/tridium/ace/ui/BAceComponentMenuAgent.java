package com.tridium.ace.ui;

import com.tridium.ace.component.BAceComponent;
import com.tridium.workbench.nav.BComponentMenuAgent;

import java.util.logging.Logger;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.util.BTypeSpec;
import javax.baja.workbench.commands.ComponentCompositeCommand;

@NiagaraType
  (
    agent = @AgentOn(types = "ace:AceComponent")
  )
  @NiagaraSingleton
public class BAceComponentMenuAgent
    extends BComponentMenuAgent
{
/*-
  class BAceComponentMenuAgent
  {
  }
-*/

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Singleton instance of this agent.
   */                               
  @Generated
  public static final BAceComponentMenuAgent INSTANCE = new BAceComponentMenuAgent();
  
  @Generated
  public Type getType() { return TYPE; }
  
  /**
   * Type for this object.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BAceComponentMenuAgent.class);
  
  @Override
  public BMenu doMakeMenu(BWidget owner, BObject target, Context cx)
  {
    BMenu menu = super.doMakeMenu(owner, target, cx);

    // Grab typeFacet slot and see if "command" exists, and if so add a command for it.
    BValue v = target.asComponent().get("typeFacets");
    if (v != null)
    {
      BFacets f = (BFacets) v;
      addCommand(owner, menu, target, f.gets("command", ""), cx);
    }

    // Remove the unwanted menu items
    return removeItems(menu);
  }


  private void addCommand(BWidget owner, BMenu menu, BObject target, String command, Context cx)
  {
    if (command.length() == 0) return;
    BIAceCommand cmd;
    try
    {
      BObject o = BTypeSpec.make(command).getResolvedType().getInstance();

      // ignore anything that isn't a BIAceCommand
      if (o == null || !(o instanceof BIAceCommand)) return;
      cmd = (BIAceCommand)o;

      // add to the command section
      BMenu actions = (BMenu)menu.getSubMenu("actions");
      actions.add(cmd.getCommandName(cx),
        cmd.makeCommand(owner, (BAceComponent)target));
    }
    catch (Exception e)
    {
      Logger.getLogger("ace.ui").severe("Error adding command:" + e.getLocalizedMessage());
    }
  }

  public static BMenu removeItems(BMenu menu)
  {
    BMenuItem[] mia = menu.getMenuItems();

    // Remove the unwanted items from the default menu
    for (BMenuItem item : mia)
    {
      // Check by name for the "new" sub menu item.
      if (item.getName().equals("new"))
        menu.remove(item);
      else
        // Remove tag editing and composite commands.
        if (item.getCommand() instanceof BComponentMenuAgent.EditTagsCommand || item.getCommand() instanceof ComponentCompositeCommand)
          menu.remove(item);
    }

    // now clean up any separators that are now stranded
    menu.removeConsecutiveSeparators();
    return menu;
  }

}
