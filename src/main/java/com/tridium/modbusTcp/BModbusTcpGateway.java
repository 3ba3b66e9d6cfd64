package com.tridium.modbusTcp;

import com.tridium.modbusCore.BModbusNetwork;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Modbus TCP gateway: serial Modbus devices reached through one TCP gateway, by unit address.
 */
@NiagaraType
public class BModbusTcpGateway
  extends BModbusNetwork
{
  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BModbusTcpGateway.class);

  public Type getDeviceType() { return BModbusTcpGatewayDevice.TYPE; }

  public Type getDeviceFolderType() { return BModbusTcpGatewayDeviceFolder.TYPE; }
}
