/*
 * Defines the manager's table of alarm imports, with name, href, alarm class and subscription
 * columns, and a single new type taken from the device extension's alarm import type. The name and
 * href columns are kept in package fields so ObixAlarmLearn.toRow can fill them from a discovery
 * result.
 */
package com.tridium.obix.driver.alarm.ui;

import javax.baja.obix.driver.alarm.BObixAlarmImport;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

//////////////////////////////////////////////////////////////////
// ObixAlarmModel
////////////////////////////////////////////////////////////////

/**
 * ObixAlarmModel is the manager table and views for ObixAlarmManager.
 *
 */
public class ObixAlarmModel 
  extends MgrModel
{
/////////////////////////////////////////////////////////////////
// Constructors
/////////////////////////////////////////////////////////////////

  public ObixAlarmModel(BObixAlarmManager manager)
  {
    super(manager);
    // Kept so getNewTypes can reach the device extension each time it is called.
    this.manager=manager;
  }

  public MgrTypeInfo[] getNewTypes()
  {
    // The type is read on each call, so it follows the extension's current alarm import type.
    return new MgrTypeInfo[]
    {
        MgrTypeInfo.make(manager.getDeviceExt().getAlarmImportType())
    };
  }

  protected MgrColumn[] makeColumns()
  {
    return new MgrColumn[]
    {
        name = new MgrColumn.Name(),
        href = new MgrColumn.Prop(BObixAlarmImport.href, 1),
        new MgrColumn.Prop(BObixAlarmImport.alarmClass, 1),
        new MgrColumn.Prop(BObixAlarmImport.subscription, 2)
    };
  }

  /**
   * Set only inside makeColumns and null until that has run.
   */
  MgrColumn name;
  MgrColumn href;

  private BObixAlarmManager manager;
}
