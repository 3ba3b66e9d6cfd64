/*
 * History export manager view registered as an agent on the cloud history device extension and
 * cloud history folder types. It replaces three parts of the inherited manager, each built around
 * this manager: the table model with CloudExportModel, learn with CloudExportLearn, and the
 * controller with CloudHistoryExportController.
 */
package com.tridium.nc.ui.history;

import javax.baja.driver.ui.history.BHistoryExportManager;
import javax.baja.driver.ui.history.ExportModel;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrLearn;

@NiagaraType
(
  agent=@AgentOn(
  types={"nCloudDriver:CloudHistoryDeviceExt","nCloudDriver:CloudHistoryFolder"})
)
public class BCloudHistoryExportManager
  extends BHistoryExportManager
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudHistoryExportManager.class);
  
  /**
  * Customized {@link ExportModel} for this manager.
  */
  @Override
  protected ExportModel makeExportModel()
  {
    return new CloudExportModel(this);
  }

  /**
  * Customized learn using {@link CloudExportLearn}.
  */
  @Override
  protected MgrLearn makeLearn()
  {
    return new CloudExportLearn(this);
  }

  @Override
  protected MgrController makeController()
  {
    // This controller puts the cloud history learn command in place of the last inherited command.
    return new CloudHistoryExportController(this);
  }    

}
