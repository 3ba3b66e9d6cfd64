/*
 * Keeps discovered roots across navigation: they are copied from the learn pane on save and pushed
 * back into it on restore, alongside the base device state.
 */
package com.tridium.opc.client.ui;

import javax.baja.driver.ui.device.DeviceState;
import javax.baja.workbench.mgr.BAbstractManager;

public final class OpcDeviceState
    extends DeviceState
{
  protected void saveForOrd(BAbstractManager m)
  {
    super.saveForOrd(m);
    if (m.getLearn() != null)
      roots = m.getLearn().getRoots();
  }

  protected void restoreForOrd(BAbstractManager m)
  {
    super.restoreForOrd(m);
    if (roots != null)
      m.getLearn().updateRoots(roots);
  }
  
  Object[] roots;
}
