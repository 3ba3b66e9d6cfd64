// Stand-in for the host's Modbus core module: the device manager the Modbus drivers extend, with the common Modbus columns.
package com.tridium.modbusCore.ui;

import com.tridium.modbusCore.BModbusDevice;
import java.util.ArrayList;
import java.util.List;
import javax.baja.driver.ui.device.BDeviceManager;
import javax.baja.driver.ui.device.DeviceExtsColumn;
import javax.baja.driver.ui.device.DeviceModel;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrColumn;

public abstract class BModbusDeviceManager
  extends BDeviceManager
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusDeviceManager.class);

  public abstract class ModbusModel
    extends DeviceModel
  {
    protected ModbusModel(BModbusDeviceManager manager) { super(manager); }

    /** Name, type, exts, status, enabled, health, address, then the driver's own columns. */
    protected MgrColumn[] makeColumns()
    {
      List<MgrColumn> list = new ArrayList<>();
      list.add(new MgrColumn.Name());
      list.add(new MgrColumn.Type());
      list.add(new DeviceExtsColumn(getModbusDeviceInstance()));
      list.add(new MgrColumn.Prop(BModbusDevice.status));
      list.add(new MgrColumn.Prop(BModbusDevice.enabled, MgrColumn.EDITABLE | MgrColumn.UNSEEN));
      list.add(new MgrColumn.Prop(BModbusDevice.health, MgrColumn.UNSEEN));
      list.add(new MgrColumn.Prop(BModbusDevice.deviceAddress, MgrColumn.EDITABLE));
      addCustomModbusColumns(list);
      return list.toArray(new MgrColumn[0]);
    }

    public void addCustomModbusColumns(List<MgrColumn> columns) {}

    protected abstract BModbusDevice getModbusDeviceInstance();
  }
}
