package com.tridium.nrio;

import javax.baja.driver.BDeviceFolder;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioDeviceFolder is the folder for nrio modules in an nrio network.
 */
@NiagaraType
public class BNrioDeviceFolder
  extends BDeviceFolder
{
  @Override
  public Type getType() { return TYPE; }
  /**
   * The type BNrioNetwork.getDeviceFolderType returns, so folders made under the network are of
   * this type.
   */
  public static final Type TYPE = Sys.loadType(BNrioDeviceFolder.class);
}
