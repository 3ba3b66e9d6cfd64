// Stand-in for the host's workbench: the standard popup menu of a component in the nav tree (views, actions, new, edit commands, tags, composite).
package com.tridium.workbench.nav;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BSeparator;
import javax.baja.ui.BSubMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.commands.ComponentCompositeCommand;
import javax.baja.workbench.nav.menu.BNavMenuAgent;
import javax.baja.workbench.nav.menu.NavMenuUtil;

public class BComponentMenuAgent
  extends BNavMenuAgent
{
  protected BMenu doMakeMenu(BWidget owner, BObject target, Context cx)
  {
    BComponent c = (BComponent)target;
    BMenu menu = new BMenu();
    menu.add("views", new BSubMenuItem(NavMenuUtil.makeViewsMenu(owner, c, c.getNavOrd())));
    menu.add("actions", new BSubMenuItem(NavMenuUtil.makeActionsMenu(owner, c)));
    menu.add("new", new BSubMenuItem(new BMenu("New")));
    menu.add(null, new BSeparator());
    BFileMenuAgent.addEditCommands(menu, owner, c);
    menu.add(null, new BSeparator());
    menu.add("composite", new ComponentCompositeCommand(owner, c));
    menu.add("editTags", new EditTagsCommand(owner, c));
    return menu;
  }

  /** Opens the tag editor of the component (it needs a user; nothing here). */
  public static class EditTagsCommand extends Command
  {
    public EditTagsCommand(BWidget owner, BComponent target) { super(owner, "Edit Tags"); }
    public CommandArtifact doInvoke() { return null; }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponentMenuAgent.class);
}
