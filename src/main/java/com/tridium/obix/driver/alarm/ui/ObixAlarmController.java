/*
 * Runs alarm discovery for the manager's discover command. It does the base discovery, has the
 * alarm device extension being edited submit a discovery job, hands that job to the manager's
 * learn and registers the manager for that job's component events.
 */
package com.tridium.obix.driver.alarm.ui;

import javax.baja.obix.driver.alarm.BObixAlarmDeviceExt;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.MgrController;

/**
 * ObixAlarmController handles user commands from ObixAlarmManager .
 *
 */
public class ObixAlarmController
  extends MgrController
{
////////////////////////////////////////////////////////////////
// controller
////////////////////////////////////////////////////////////////

  public ObixAlarmController(BObixAlarmManager mgr) {super(mgr);}

  ///////////////////////////////////////////////////////////
  // doDiscover
  ///////////////////////////////////////////////////////////

  public final CommandArtifact doDiscover(Context cx)
    throws Exception
  {
    super.doDiscover(cx);

    // The manager's current value must be a BObixAlarmDeviceExt; any other value throws a
    // ClassCastException out of this method.
    BObject o = getManager().getCurrentValue();
    // The learn must hold the job before the next statement reads it back through getJob.
    getManager().getLearn().setJob(((BObixAlarmDeviceExt)o).submitAlarmDiscoveryJob());

    //listen for events from the discovery job
    getManager().registerForComponentEvents(getManager().getLearn().getJob());

    // No command artifact is returned.
    return null;
  }
}
