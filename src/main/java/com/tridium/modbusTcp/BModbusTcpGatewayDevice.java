package com.tridium.modbusTcp;

import com.tridium.modbusCore.BModbusDevice;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A Modbus slave reached through a Modbus TCP gateway, by its unit address.
 */
@NiagaraType
public class BModbusTcpGatewayDevice
  extends BModbusDevice
{
  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BModbusTcpGatewayDevice.class);

  public Type getNetworkType() { return BModbusTcpGateway.TYPE; }
}
