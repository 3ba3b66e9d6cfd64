package com.tridium.ace.ui;

import com.tridium.workbench.shell.BNiagaraWbShell;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.tool.BWbTool;

/**
 * Tool that opens the wizard for creating a new ACE app
 */
@NiagaraType
public class BNewAceAppTool
  extends BWbTool
{

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNewAceAppTool.class);

  //endregion Type

////////////////////////////////////////////////////////
// Tool
////////////////////////////////////////////////////////

  @Override
  public CommandArtifact invoke(BWbShell shell)
    throws Exception
  {
    NewAceAppWizard.open((BNiagaraWbShell)shell);
    return null;
  }
}
