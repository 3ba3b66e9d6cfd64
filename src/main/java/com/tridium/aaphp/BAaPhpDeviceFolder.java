/*
 * Gives AaPhp devices a folder type of their own, which BAaPhpNetwork.getDeviceFolderType returns;
 * it adds no behaviour to BDeviceFolder.
 */
package com.tridium.aaphp;

import javax.baja.driver.BDeviceFolder;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A folder of AaPhp devices.
 */
@NiagaraType
public class BAaPhpDeviceFolder
  extends BDeviceFolder
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpDeviceFolder.class);
}
