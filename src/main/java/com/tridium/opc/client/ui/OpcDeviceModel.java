/*
 * Defines the database side of the OPC device manager. It lists OPC devices and device folders,
 * and it creates only OPC DA clients. It also builds the table columns. Several columns are kept
 * in package fields so that OpcDeviceLearn.toRow can fill new-device rows through them.
 */
package com.tridium.opc.client.ui;

import com.tridium.opc.client.BOpcDaClient;
import com.tridium.opc.client.BOpcDevice;
import com.tridium.opc.client.BOpcDeviceFolder;

import javax.baja.driver.BDevice;
import javax.baja.driver.ui.device.DeviceExtsColumn;
import javax.baja.driver.ui.device.DeviceModel;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrTypeInfo;

public class OpcDeviceModel
    extends DeviceModel
{
  public OpcDeviceModel(BOpcDeviceManager manager)
  {
    super(manager);
  }
  
  public Type[] getIncludeTypes() 
  { 
    return new Type[] { BOpcDevice.TYPE, BOpcDeviceFolder.TYPE };
  }
  
  public MgrTypeInfo[] getNewTypes()
  {
    return new MgrTypeInfo[] { MgrTypeInfo.make(BOpcDaClient.TYPE) };
  }
  
  protected MgrColumn[] makeColumns()
  {
    // The column fields are assigned inside this array initializer, so they stay null until
    // makeColumns has run.
    return new MgrColumn[] {
      new MgrColumn.Type(),
      name = new MgrColumn.Name(),
      new DeviceExtsColumn(new BOpcDaClient()),
      new MgrColumn.Prop(BDevice.faultCause),
      enabled = new MgrColumn.Prop(BDevice.enabled, 1),
      desc = new MgrColumn.Prop(BOpcDevice.description, 1),
      address = new MgrColumn.Prop(BOpcDevice.address, 1),
      classId = new MgrColumn.Prop(BOpcDevice.classId, 1),
      local = new MgrColumn.Prop(BOpcDevice.local, 1),
      programId = new MgrColumn.Prop(BOpcDevice.programId, 1),
      vipId = new MgrColumn.Prop(BOpcDevice.versionIndependentProgramId, 1),
      new MgrColumn.Prop(BOpcDevice.useVersionIndependentProgId, 3),
      new MgrColumn.Prop(BOpcDevice.state, 2)
    };
  }

  /**
   * These fields are set only by makeColumns and are read by OpcDeviceLearn.toRow.
   */
  MgrColumn address;
  MgrColumn classId;
  MgrColumn desc;
  MgrColumn enabled;
  MgrColumn local;
  MgrColumn name;
  MgrColumn programId;
  MgrColumn vipId;
}
