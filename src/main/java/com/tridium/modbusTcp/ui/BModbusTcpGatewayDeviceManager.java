package com.tridium.modbusTcp.ui;

import com.tridium.modbusCore.BModbusDevice;
import com.tridium.modbusCore.ui.BModbusDeviceManager;
import com.tridium.modbusTcp.BModbusTcpGatewayDevice;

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
 * BModbusTcpGatewayDeviceManager is the manager view for the
 * ModbusTcpGateway device nav column.
 *
 * @see BModbusTcpGateway
 *  
 */
@NiagaraType(
  agent = @AgentOn(
      types = { 
            "modbusTcp:ModbusTcpGateway",
            "modbusTcp:ModbusTcpGatewayDeviceFolder" 
         }, 
         requiredPermissions = "r"
      )
)
public class BModbusTcpGatewayDeviceManager
  extends BModbusDeviceManager
{
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BModbusTcpGatewayDeviceManager.class);

////////////////////////////////////////////////////////////////
// Model
////////////////////////////////////////////////////////////////

  /**
   * Modbus Tcp Gateway model object
   */
  protected MgrModel makeModel()
  {
    return new ModbusTcpGatewayModel(this);
  }

  /**
   * Model for Modbus Tcp gateway devices; subclasses add their own
   * columns through addCustomModbusTcpColumns.
   */
  public class ModbusTcpGatewayModel
    extends ModbusModel
  {
    ModbusTcpGatewayModel(BModbusTcpGatewayDeviceManager mgr)
    {
      super(mgr);
    }

    @Override
    public MgrTypeInfo[] getNewTypes()
    {
      return new MgrTypeInfo[]{ MgrTypeInfo.make(BModbusTcpGatewayDevice.TYPE) };
    }

    @Override
    public void addCustomModbusColumns(List<MgrColumn> list)
    {
      list.add(new MgrColumn.Prop(BModbusTcpGatewayDevice.pollFrequency, 3));
      list.add(new MgrColumn.Prop(BModbusTcpGatewayDevice.pingAddress, 3));
      list.add(new MgrColumn.Prop(BModbusTcpGatewayDevice.pingAddressDataType, 3));

      addCustomModbusTcpColumns(list);
    }
    
    protected void addCustomModbusTcpColumns(List<MgrColumn> list)
    {
    }

    protected BModbusDevice getModbusDeviceInstance()
    {
      return new BModbusTcpGatewayDevice();
    }
   }

}
