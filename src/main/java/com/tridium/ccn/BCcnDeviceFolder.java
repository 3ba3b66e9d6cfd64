package com.tridium.ccn;

import com.tridium.ccn.components.BCcnControllerList;
import com.tridium.ccn.job.BCcnLearnDevicesJob;

import javax.baja.driver.BDeviceFolder;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A folder of CCN devices within a CCN network.
 */
@NiagaraType
public class BCcnDeviceFolder
  extends BDeviceFolder
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnDeviceFolder.class);

  /** Adds a device for each controller to this folder. */
  public BOrd submitAddDevicesJob(BCcnControllerList controllers)
  {
    return new BCcnLearnDevicesJob((BCcnNetwork)getNetwork(), this, controllers).submit(null);
  }
}
