package com.tridium.modbusAsync;

import com.tridium.modbusCore.BModbusDevice;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A Modbus slave on the serial line of a BModbusAsyncNetwork.
 */
@NiagaraType
public class BModbusAsyncDevice
  extends BModbusDevice
{
  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BModbusAsyncDevice.class);

  public Type getNetworkType() { return BModbusAsyncNetwork.TYPE; }
}
