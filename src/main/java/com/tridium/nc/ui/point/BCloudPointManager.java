/*
 * Point manager view offered as an agent on cloud point device extensions and point folders,
 * keeping the generic driver point manager behavior but building its commands through
 * CloudPointController.
 */
package com.tridium.nc.ui.point;

import com.tridium.ndriver.ui.point.BNPointManager;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrController;

@NiagaraType(
  agent = @AgentOn(
    types = {
      "nCloudDriver:CloudPointDeviceExt",
      "nCloudDriver:CloudPointFolder"
    }
  )
)
public class BCloudPointManager extends BNPointManager
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudPointManager.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  protected MgrController makeController()
  {
    // Supplies the controller that adds the point learn command to this view.
    return new CloudPointController(this);
  }
}
