package com.tridium.modbusAsync;

import com.tridium.modbusCore.BModbusNetwork;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Modbus network over a serial line: holds BModbusAsyncDevices, in
 * BModbusAsyncDeviceFolders too.
 */
@NiagaraType
public class BModbusAsyncNetwork
  extends BModbusNetwork
{
  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BModbusAsyncNetwork.class);

  public Type getDeviceType() { return BModbusAsyncDevice.TYPE; }

  public Type getDeviceFolderType() { return BModbusAsyncDeviceFolder.TYPE; }
}
