package com.tridium.ace.ui;

import com.tridium.ace.component.BAceComponent;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;

/**
 * BIAceCommand is a special interface to allow plugin commands to appear in the right click
 * menu of an AceComponent
 */
@NiagaraType
public interface BIAceCommand
  extends BInterface
{

  //region Type

  /** Type for BIAceCommand. */
  @Generated
  Type TYPE = Sys.loadType(BIAceCommand.class);

  //endregion Type

  /**
   * Returns the name of the command to display in a sub menu list of commands
   */
  public String getCommandName(Context ctx);

  /**
   * Create the command that will be executed on invoking a command from the sub menu
   */
  public Command makeCommand(BWidget owner, BAceComponent target);

}
