package com.tridium.ace.ui;

import com.tridium.ace.BAceNetwork;
import com.tridium.ace.sys.BAceAppFile;
import com.tridium.workbench.nav.BFileMenuAgent;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BModule;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BMenu;
import javax.baja.ui.BSeparator;
import javax.baja.ui.BSubMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.nav.menu.BNavMenuAgent;
import javax.baja.workbench.nav.menu.NavMenuUtil;

/**
 *  File menu agents show a list of menu commands for the selected resource
 *  in the shells nav tree.  In this case we are contributing additional
 *  file commands (save and close) to the views and edit commands of an
 *  ACE app file.
 */
@NiagaraType(
  agent = @AgentOn(types = { "ace:AceAppFile" })
)
@NiagaraSingleton
public class BAceFileMenuAgent
  extends BNavMenuAgent
{
  @Generated
  public static final BAceFileMenuAgent INSTANCE = new BAceFileMenuAgent();

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BAceFileMenuAgent.class);

////////////////////////////////////////////////////////////////
// BNavMenuAgent
////////////////////////////////////////////////////////////////  
  
  /**
   *  Hash on the agent's string form.
   */
  @Override
  public int hashCode() { return toString(null).hashCode(); }

  /**
   *  Given a handle on an AceAppFile, return a BMenu that 
   *  contains the desired command menu items.
   */
  protected BMenu doMakeMenu(BWidget owner, BObject target, Context cx)
  {
    BAceAppFile aceFile = (BAceAppFile)target;
    BMenu menu = new BMenu();


    // "Views" well known menu items
    BMenu fileViews = NavMenuUtil.makeViewsMenu(owner, target, aceFile.getAbsoluteOrd());
    menu.add("fileViews", new BSubMenuItem(fileViews));

    menu.add(null, new BSeparator());

    // our own commands
    menu.add("save", new Save(owner, aceFile));
    menu.add("close", new Close(owner, aceFile));

    menu.add(null, new BSeparator());

    // standard edit commands (copy/paste)
    BFileMenuAgent.addEditCommands(menu, owner, aceFile);

    return menu;
  }

  public static final BModule module = BAceFileMenuAgent.TYPE.getModule();

////////////////////////////////////////////////////////////////
// Command implementations
////////////////////////////////////////////////////////////////

  public static class Save extends Command
  {
    public Save(BWidget owner, BAceAppFile appFile)
    {
      super(owner, module, "aceFile.save");
      aceAppFile = appFile;
      setEnabled(appFile.isModified());
    }
    public CommandArtifact doInvoke() throws Exception
    {
      aceAppFile.save();

      getShell().repaint();
      return null;
    }

    BAceAppFile aceAppFile;
  }

  public static class Close extends Command
  {
    public Close(BWidget owner, BAceAppFile appFile)
    {
      super(owner, module, "aceFile.close");
      aceAppFile = appFile;
      setEnabled(appFile.isOpen());
    }
    public CommandArtifact doInvoke() throws Exception 
    {
      if (aceAppFile.isModified())
      {
        String msg = BAceNetwork.LEX.getText("aceFile.confirmClose", new Object[] { aceAppFile.getFileName() });
        // yes, no and cancel buttons
        int buttons = 14;
        int result = BDialog.confirm(getOwner(), (String)null, msg, buttons);

        // cancelled: keep the file open
        if (result == 2)
          return null;
        // yes: save before closing
        else if (result == 4)
          aceAppFile.save();
      }

      aceAppFile.close();
      
      return null;
    }

    BAceAppFile aceAppFile;
  }

}
