/*
 * Starts history discovery: after the inherited discover step, the device extension shown in the
 * manager submits its discovery job, which becomes the learn's job.
 */
package com.tridium.obix.driver.history.ui;

import javax.baja.driver.ui.history.ArchiveManagerController;
import javax.baja.obix.driver.history.BObixHistoryDeviceExt;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.ui.CommandArtifact;

/**
 * ObixHistoryController repurposes the doDiscover method
 * to submit the obix history discovery job of the
 * device extension.
 *
 */
public class ObixHistoryController
  extends ArchiveManagerController
{
  public ObixHistoryController(BObixHistoryManager mgr)
  {
    super(mgr);
  }
 
  @Override
  public CommandArtifact doDiscover(Context cx)
    throws Exception
  {
    super.doDiscover(cx);
    BObject current = getManager().getCurrentValue();
    // The cast assumes the viewed component is an obix history device extension, the only type the
    // history manager's agent is registered on.
    getManager().getLearn().setJob(
      ((BObixHistoryDeviceExt) current).submitHistoryDiscoveryJob());      
    getManager().registerForComponentEvents(getManager().getLearn().getJob());
    return null;
  }
}
