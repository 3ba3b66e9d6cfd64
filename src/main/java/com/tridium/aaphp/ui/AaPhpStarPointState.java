/*
 * Keeps a star device's learn job across manager reopenings. saveForType stores the current learn
 * job in a static table keyed by the device handle. restoreForType looks it up by that handle and,
 * if the job is still mounted, restores it to the learn pane and refreshes learn data.
 */
package com.tridium.aaphp.ui;

import com.tridium.aaphp.job.BAaPhpLearnStarPointsJob;

import java.util.Hashtable;

import javax.baja.driver.ui.device.DeviceState;
import javax.baja.job.BJob;
import javax.baja.workbench.mgr.BAbstractManager;

public class AaPhpStarPointState extends DeviceState
{
  /**
   * Static, so shared by every manager; each handle holds one job, replaced on each save.
   */
  static Hashtable<Object, BJob> jobsToRemember = new Hashtable<Object, BJob>();
  protected void restoreForType(BAbstractManager manager)
  {
    super.restoreForType(manager);
    BAaPhpStarPointManager m = (BAaPhpStarPointManager)manager;
    BAaPhpLearnStarPointsJob jobToRemember = (BAaPhpLearnStarPointsJob)jobsToRemember.get(m.getAaPhpStarDevice().getHandle());
    if (jobToRemember!=null && jobToRemember.isMounted())
    {
      m.getLearn().setJob(jobToRemember);
      m.updateLearnData(jobToRemember);
    }
  }


  protected void saveForType(BAbstractManager manager)
  {
    super.saveForType(manager);
    BAaPhpStarPointManager m = (BAaPhpStarPointManager)manager;
    if (m.getLearn().getJob() != null)
    {
      jobsToRemember.put(m.getAaPhpStarDevice().getHandle(), (BJob)m.getLearn().getJob());
    }
  }
}
