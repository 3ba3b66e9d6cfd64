// Stand-in for the host's driver workbench: what a point manager keeps between loads.
package javax.baja.driver.ui.point;

import javax.baja.workbench.mgr.MgrState;

public class PointState
  extends MgrState
{
}
