// Stand-in for the host's ndriver workbench: an ndriver point manager's rows.
package com.tridium.ndriver.ui.point;

import javax.baja.driver.ui.point.PointModel;

public class NPointModel
  extends PointModel
{
  public NPointModel(BNPointManager manager) { super(manager); }
}
