// Stand-in for the host framework's cloud writer that links a cloud proxy point to its station point: hooks for a driver's priorities.
package com.tridium.nc.point;

import javax.baja.control.BControlPoint;
import javax.baja.status.BStatusValue;

public class LinkingCloudWriter
  implements ICloudWriter
{
  /** Records the point's active priority in its status; none by default. */
  public void updatePointRemoteActivePriority(BStatusValue targetPointStatus) {}

  /** Configures the station point for cloud writes; nothing by default. */
  public void configureTargetPoint(BControlPoint targetPoint) {}
}
