package com.tridium.modbusAsync.ui;

import com.tridium.modbusAsync.BModbusAsyncDevice;
import com.tridium.modbusCore.BModbusDevice;
import com.tridium.modbusCore.ui.BModbusDeviceManager;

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
 * BModbusAsyncDeviceManager provides views for Modbus Async network devices.
 */
@NiagaraType
        (
                agent = @AgentOn
                        (
                                types = {"modbusAsync:ModbusAsyncNetwork",
                                        "modbusAsync:ModbusAsyncDeviceFolder"},
                                requiredPermissions = "r"
                        )
        )
public class BModbusAsyncDeviceManager
        extends BModbusDeviceManager
{
    @Generated
    public Type getType() { return TYPE; }

    @Generated
    public static final Type TYPE = Sys.loadType(BModbusAsyncDeviceManager.class);

    protected MgrModel makeModel() { return new ModbusAsyncModel(this); }

    public class ModbusAsyncModel
            extends BModbusDeviceManager.ModbusModel
    {
        ModbusAsyncModel(BModbusAsyncDeviceManager deviceManager) {super(deviceManager);}

        public MgrTypeInfo[] getNewTypes()
        {
            return MgrTypeInfo.makeArray(BModbusAsyncDevice.TYPE);
        }

        public void addCustomModbusColumns(List<MgrColumn> columns)
        {
            columns.add(new MgrColumn.Prop(BModbusAsyncDevice.pollFrequency, 3));
            columns.add(new MgrColumn.Prop(BModbusAsyncDevice.pingAddress, 3));
            columns.add(new MgrColumn.Prop(BModbusAsyncDevice.pingAddressDataType, 3));
        }
        
        protected BModbusDevice getModbusDeviceInstance() { return new BModbusAsyncDevice(); }
    }
}
