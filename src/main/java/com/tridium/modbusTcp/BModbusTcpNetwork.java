package com.tridium.modbusTcp;

import com.tridium.modbusCore.BModbusNetwork;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Modbus TCP network: devices each reached at their own IP address.
 */
@NiagaraType
public class BModbusTcpNetwork
  extends BModbusNetwork
{
  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BModbusTcpNetwork.class);

  public Type getDeviceType() { return BModbusTcpDevice.TYPE; }

  public Type getDeviceFolderType() { return BModbusTcpDeviceFolder.TYPE; }
}
