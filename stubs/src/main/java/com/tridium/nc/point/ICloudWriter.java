// Stand-in for the host framework's cloud writer: writes a cloud proxy point's value to its station point.
package com.tridium.nc.point;

import javax.baja.control.BControlPoint;
import javax.baja.control.BIWritablePoint;

public interface ICloudWriter
{
  java.util.logging.Logger log = java.util.logging.Logger.getLogger("nc.cloudWriter");

  /** Write the value to the station point's target slot; false where it could not. The host's linking write is not here. */
  default boolean write(com.tridium.nc.cmds.BCloudWriteInfo writeInfo, BControlPoint cloudProxyPoint, String writeInfoName, String targetSlotName, javax.baja.sys.BRelTime duration)
  {
    throw new UnsupportedOperationException("no linking cloud write here");
  }

  /** Clear the write at the priority; false where it could not. */
  default boolean clear(BControlPoint cloudProxyPoint, int priority, com.tridium.nc.cmds.BCloudWriteInfo writeInfo)
  {
    throw new UnsupportedOperationException("no linking cloud write here");
  }

  /** The write controller was enabled or disabled. */
  default void controllerEnabled(BControlPoint cloudProxyPoint, com.tridium.nc.cmds.BCloudWriteInfo writeInfo, boolean enabled) {}

  /** The station point's active priority level, 1 to 16, or 17 (fallback) when it is no writable. */
  default int getPointActivePriority(BControlPoint targetPoint)
  {
    return targetPoint instanceof BIWritablePoint ? ((BIWritablePoint)targetPoint).getActiveLevel().getOrdinal() : 17;
  }
}
