package com.tridium.modbusTcp;

import javax.baja.driver.BDeviceFolder;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A folder of devices in a BModbusTcpNetwork.
 */
@NiagaraType
public class BModbusTcpDeviceFolder
  extends BDeviceFolder
{
  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BModbusTcpDeviceFolder.class);

  /** A child of its network or of another such folder. */
  public boolean isParentLegal(BComponent c)
  {
    return c instanceof BModbusTcpNetwork || c instanceof BModbusTcpDeviceFolder;
  }
}
