/*
 * Keeps a manager's learn job across manager save and restore, keyed by the manager's current
 * value in a static table shared by every instance. Saving stores the current job and, for a
 * device learn job, drops the discovery subscriptions; restoring reattaches the stored job and
 * resubscribes before the base class restores the rest.
 */
package com.tridium.aaphp.ui;

import com.tridium.aaphp.job.BAaPhpLearnDevicesJob;

import java.util.Hashtable;

import javax.baja.driver.ui.device.DeviceState;
import javax.baja.job.BJob;
import javax.baja.sys.BObject;
import javax.baja.workbench.mgr.BAbstractManager;

public class AaPhpDeviceState extends DeviceState
{
  ////////////////////////////////////////////////////////////////
  // Manager saving and restoring
  ////////////////////////////////////////////////////////////////

  protected void restoreForType( BAbstractManager manager )
  {
    // A failed restore is printed and swallowed so the base restore below still runs.
    try
    {
      BJob savedJob = (BJob)stateMgrJobs.get( manager.getCurrentValue() );
      if (savedJob != null)
      {
        manager.getLearn().setJob( savedJob );
        if (savedJob instanceof BAaPhpLearnDevicesJob)
          ((BAaPhpDeviceManager)manager).discoveryListSubscriber.subscribe( savedJob, 2 );
      }
    }
    catch( Exception e )
    {
      System.out.println("Error restoring manager job: " + e);
      e.printStackTrace();
    }
    super.restoreForType( manager );
  }
  
  protected void saveForType( BAbstractManager manager )
  {
    BJob saveJob = manager.getLearn().getJob();
    if (saveJob != null)
    {
      // A later save for the same current value replaces the earlier job; with no job nothing is
      // stored, so any older entry stays.
      stateMgrJobs.put( manager.getCurrentValue(), saveJob );

      if (saveJob instanceof BAaPhpLearnDevicesJob)
        ((BAaPhpDeviceManager)manager).discoveryListSubscriber.unsubscribeAll();
    }
    super.saveForType( manager );
  }

  
  static Hashtable<BObject, BJob> stateMgrJobs = new Hashtable<BObject, BJob>();
}
