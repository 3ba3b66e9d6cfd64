// Stand-in for the host framework's cloud writer: writes a cloud proxy point's value to its station point.
package com.tridium.nc.point;

import javax.baja.control.BControlPoint;
import javax.baja.control.BIWritablePoint;

public interface ICloudWriter
{
  /** The station point's active priority level, 1 to 16, or 17 (fallback) when it is no writable. */
  default int getPointActivePriority(BControlPoint targetPoint)
  {
    return targetPoint instanceof BIWritablePoint ? ((BIWritablePoint)targetPoint).getActiveLevel().getOrdinal() : 17;
  }
}
