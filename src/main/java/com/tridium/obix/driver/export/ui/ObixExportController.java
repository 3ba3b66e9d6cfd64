package com.tridium.obix.driver.export.ui;

import javax.baja.workbench.mgr.MgrController;

/**
 * ObixExportController handles user commands from ObixExportManager.
 *
 */
public class ObixExportController
  extends MgrController
{
  /**
   * Binds the controller to the export manager whose commands it handles.
   */
  public ObixExportController(BObixExportManager mgr) {super(mgr);}
}
