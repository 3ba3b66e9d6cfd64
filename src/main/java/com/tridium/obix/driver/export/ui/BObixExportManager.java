package com.tridium.obix.driver.export.ui;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;

/**
 * BObixExportManager
 *
 */

@NiagaraType(
   agent = @AgentOn (
      types = { "obixDriver:ObixExportFolder" },
      requiredPermissions = "r"
   )
)
public class BObixExportManager
      extends BAbstractManager
{

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BObixExportManager.class);

  //endregion Type

////////////////////////////////////////////////////////////////
// Factories
////////////////////////////////////////////////////////////////
  protected MgrController makeController() { return new ObixExportController(this); }
  protected MgrLearn makeLearn()           { return new ObixExportLearn(this); }
  protected MgrModel makeModel()           { return new ObixExportModel(this); }


}
