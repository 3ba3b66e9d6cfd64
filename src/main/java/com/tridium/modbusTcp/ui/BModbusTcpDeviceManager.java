package com.tridium.modbusTcp.ui;

import com.tridium.modbusCore.BModbusDevice;
import com.tridium.modbusTcp.BModbusTcpDevice;

import java.util.List;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * BModbusTcpDeviceManager is the manager view for the
 * ModbusTcp Network device nav column.
 *
 * @see BModbusTcpNetwork
 *  
 */
@NiagaraType(
  agent = @AgentOn(
      types = { 
            "modbusTcp:ModbusTcpNetwork",
            "modbusTcp:ModbusTcpDeviceFolder" 
         }, 
         requiredPermissions = "r"
      )
)
public class BModbusTcpDeviceManager
  extends BModbusTcpGatewayDeviceManager
{
  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BModbusTcpDeviceManager.class);

////////////////////////////////////////////////////////////////
// Model
////////////////////////////////////////////////////////////////

  /**
   * Modbus Tcp model object
   */
  protected MgrModel makeModel()
  {
    return new ModbusTcpModel(this);
  }

  /**
   * Model for Modbus Tcp devices, adding the socket columns.
   */
  public class ModbusTcpModel
    extends ModbusTcpGatewayModel
  {
    ModbusTcpModel(BModbusTcpDeviceManager mgr)
    {
      super(mgr);
    }

    @Override
    public MgrTypeInfo[] getNewTypes()
    {
      return MgrTypeInfo.makeArray(BModbusTcpDevice.TYPE);
    }
    
    protected void addCustomModbusTcpColumns(List<MgrColumn> list)
    {
      list.add(new MgrColumn.Prop(BModbusTcpDevice.ipAddress, 1));
      list.add(new MgrColumn.Prop(BModbusTcpDevice.port, 1));
      list.add(new MgrColumn.Prop(BModbusTcpDevice.socketStatus, 4));
    }
    
    protected BModbusDevice getModbusDeviceInstance()
    {
      return new BModbusTcpDevice();
    }
   }

}
