package com.tridium.fcModelSyncBacnet;

import com.tridium.nc.point.LinkingCloudWriter;

import javax.baja.bacnet.point.BBacnetProxyExt;
import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BProxyExt;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;

/**
 * Configures the cloud writable for BACnet priority array writes.
 */
public class BacnetCloudWriter extends LinkingCloudWriter {

  @Override
  public int getPointActivePriority(BControlPoint targetPoint) {
    // When the `bac` facet is absent this returns 17, which lies outside the valid priorities 1 to
    // 16.
    return targetPoint.getOutStatusValue().getStatus().geti("bac", 17);
  }

  /**
   * For BACnet, the point's active priority is read from the `bac` status facet and stored in the `remote` status
   * facet; when no priority from 1 to 16 is active, `remote` is set to "def".
   */
  @Override
  public void updatePointRemoteActivePriority(BStatusValue targetPointStatus) {
    final BStatus outStatusValue = targetPointStatus.getStatus();
    final int activePriority = outStatusValue.geti("bac", 17);

    BStatus status;
    // Only 1 to 16 are real priority levels; 17 (no `bac` facet) or any out-of-range value is
    // stored as "def".
    if (activePriority > 0 && activePriority < 17) {
      status = BStatus.make(outStatusValue, "remote", BInteger.make(activePriority));
    } else {
      status = BStatus.make(outStatusValue, "remote", BString.make("def"));
    }
    // BStatus is rebuilt with the added facet rather than changed in place, so the new status must
    // be set back on the value.
    targetPointStatus.setStatus(status);
  }

  /**
   * For BACnet proxy extensions which are prioritized present values, enable the `priorityArray` config flag to show
   * the priority array in property sheets.
   */
  @Override
  public void configureTargetPoint(BControlPoint targetPoint) {
    final BProxyExt px = (BProxyExt) targetPoint.getProxyExt();
    // Non-BACnet proxy extensions and BACnet points without a prioritized present value leave the
    // facets unchanged.
    if (px instanceof BBacnetProxyExt && ((BBacnetProxyExt) px).isPrioritizedPresentValue()) {
      targetPoint.setFacets(BFacets.make(targetPoint.getFacets(), "priorityArray", BBoolean.TRUE));
    }
  }
}
