package com.tridium.obix.driver.point.ui;

import javax.baja.driver.ui.point.PointState;
import javax.baja.obix.driver.point.BObixPointDiscoveryJob;
import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.BAbstractManager;

/**
 * ObixPointState keeps the discovery job and the learn tree's roots between visits of the same
 * point ext or folder.
 */
public class ObixPointState
  extends PointState
{
  @Override
  protected void saveForType(BAbstractManager m)
  {
    super.saveForType(m);
    ObixPointLearn l = (ObixPointLearn)m.getLearn();
    // Records which component the saved job and roots belong to.
    target = m.getCurrentValue().asComponent();
    roots = l.getRoots();
    job = l.obixJob;
  }

  @Override
  protected void restoreForType(BAbstractManager m)
  {
    super.restoreForType(m);
    // Compared by identity: only the same component gets its tree back.
    if (target != null && target == m.getCurrentValue().asComponent())
    {
      ObixPointLearn l = (ObixPointLearn)m.getLearn();
      // The job goes in before the roots, so children opened from them are read with this job.
      l.obixJob = job;
      l.updateRoots(roots);
    }
  }

  BComponent target;
  Object[] roots;
  BObixPointDiscoveryJob job;
}
