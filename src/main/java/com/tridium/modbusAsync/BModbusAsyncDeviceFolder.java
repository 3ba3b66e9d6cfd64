package com.tridium.modbusAsync;

import javax.baja.driver.BDeviceFolder;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BModbusAsyncDeviceFolder is the folder for containing other folders or devices.
 */
@NiagaraType
public class BModbusAsyncDeviceFolder
  extends BDeviceFolder
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////  

  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BModbusAsyncDeviceFolder.class);
////////////////////////////////////////////////////////////////
// Lifecycle
////////////////////////////////////////////////////////////////
  
  /**
   * BModbusAsyncDeviceFolder can be a child of a BModbusAsyncNetwork, or another
   * BModbusAsyncDeviceFolder.
   */
  public boolean isParentLegal(BComponent c)
  {
    return c instanceof BModbusAsyncNetwork || c instanceof BModbusAsyncDeviceFolder;
  }  

  
}
