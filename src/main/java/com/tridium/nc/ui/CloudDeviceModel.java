/*
 * Defines the cloud device manager's table with four columns: name, type, device extensions and
 * connector. When the connector column loads a row, it first writes the network's connectors
 * string as an ord into the row's target component. It then returns a copy of that property, so
 * loading the column also changes the target.
 */
package com.tridium.nc.ui;

import com.tridium.nc.BCloudDevice;
import com.tridium.nc.BNiagaraCloudNetwork;
import com.tridium.nc.devices.sentience.BCloudSentienceDevice;
import com.tridium.ndriver.ui.device.NDeviceModel;

import javax.baja.driver.ui.device.DeviceExtsColumn;
import javax.baja.naming.BOrd;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;

public class CloudDeviceModel
  extends NDeviceModel
{

  public CloudDeviceModel(BCloudDeviceManager manager)
  {
    super(manager);
  }
  
  protected MgrColumn[] makeColumns()
  {
    // The extension columns are derived from a new BCloudSentienceDevice instance used as a
    // template.
    final DeviceExtsColumn extsColumn = new DeviceExtsColumn(new BCloudSentienceDevice());

    return new MgrColumn[] {
      new MgrColumn.Name(),
      new MgrColumn.Type(),
      extsColumn,
      new ConnectorProp(BCloudDevice.connector, 1)
    };
  }

  /**
   * Loads the network's connectors string into the row's connector property.
   */
  public static class ConnectorProp extends MgrColumn.Prop
  {
    public ConnectorProp(Property prop, int flags)
    {
      super(prop, flags);
    }                  
  
    public BValue load(MgrEditRow row)
    {                  
      // The manager's current value must be a BNiagaraCloudNetwork; any other type throws
      // ClassCastException here.
      final BNiagaraCloudNetwork network = (BNiagaraCloudNetwork)(((BCloudDeviceManager)getManager()).getCurrentValue());
      final BString connectors = network.getConnectors();
            
      // With no connectors string, the property keeps whatever value the target already holds.
      if (connectors != null)
        row.getTarget().set(prop, BOrd.make(connectors.getString()));
      
      // A copy is returned so the cell does not share the target's slot value.
      return row.getTarget().get(prop).newCopy();
    }
  }
    
}
