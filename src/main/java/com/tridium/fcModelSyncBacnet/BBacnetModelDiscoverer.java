/*
 * Reads BACnet point descriptions onto existing proxy points. It submits the device's point
 * discovery job, polls that job until it stops, then finds the proxy point that matches each
 * discovered point. For each match, it writes the discovered description into the point's proxy
 * extension. The other public helpers look up points, add units, and classify object identifiers
 * by their BACnet object type.
 */
package com.tridium.fcModelSyncBacnet;

import com.tridium.bacnet.job.BBacnetDiscoverPointsJob;
import com.tridium.bacnet.job.BDiscoveryPoint;
import com.tridium.fcModelSync.driver.BModelDiscoverer;
import com.tridium.util.CompUtil;

import java.util.Arrays;
import java.util.logging.Logger;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.control.BControlPoint;
import javax.baja.driver.BDevice;
import javax.baja.job.JobLog;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * <pre>
 * Model Synchronization discovery agent for a Niagara BACnet device.
 * </pre>
 */

@NiagaraType(agent = @AgentOn(types = "bacnet:BacnetDevice"))
public class BBacnetModelDiscoverer extends BModelDiscoverer
{
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetModelDiscoverer.class);

  @Override
  public Type getDeviceType() { return BBacnetDevice.TYPE; }

  @Override
  public void discoverModelInfo(BDevice device, JobLog log) {
    log.message("Discovering BACnet model information for " + device.getName());
    final BBacnetDevice dev = (BBacnetDevice) device;

    // The returned ord resolves against the device to the running job object, which is then polled
    // below.
    final BOrd jobOrd = dev.getPoints().doSubmitPointDiscoveryJob(null);

    final BBacnetDiscoverPointsJob job = (BBacnetDiscoverPointsJob) jobOrd.get(device);
    int count = 0;
    // The loop polls every two seconds. Resetting count on every fifth pass logs a waiting message
    // about every ten seconds.
    while (job.isAlive() && !job.getJobState().isComplete()) {
      count++;
      if (count % 5 == 0) {
        log.message("Waiting on point discovery for " + dev);
        count = 0;
      }

      try {
        Thread.sleep(2000L);
      } catch (InterruptedException e) {
        log.endFailed("Model discovery job interrupted!", e);
      }
    }

    // Discovered points are read as the job's children, so the job must have stopped before this
    // read.
    final BDiscoveryPoint[] discPts = (BDiscoveryPoint[]) job.getChildren(BDiscoveryPoint.class);
    log.message("Point discovery job complete; point count: " + discPts.length);

    for (BDiscoveryPoint discPt : discPts) {
      final BControlPoint pt = getProxyPoint(discPt, dev);

      // Discovered points with no matching proxy point are skipped.
      if (pt != null) {
        addDescriptionToProxyExt(pt, discPt);
      }
    }
  }

  public BControlPoint getProxyPoint(BDiscoveryPoint discPt, BBacnetDevice dev) {
    // A proxy point matches only if it has the same object identifier, property identifier and
    // array index.
    final BControlPoint pt = dev.getPoints().findPoint(discPt.getObjectId(),
                                                       discPt.getPropertyId(),
                                                       discPt.getPropertyArrayIndex());
    logger.fine(() -> String.format("DiscoveryPoint %s, BACnet proxy point is %s [%s]", discPt, (pt != null ? pt : "null"), (pt != null ? pt.getSlotPath() : "null")));
    return pt;
  }

  public void addDescriptionToProxyExt(BControlPoint pt, BDiscoveryPoint discPt) {
    final String description = discPt.getDescription();
    // A null or empty description leaves the proxy extension unchanged.
    if (description == null || description.isEmpty()) {
      return;
    }

    logger.finest(() -> String.format("Adding description for point %s [%s.%s]: %s", pt.getSlotPath(), discPt.getObjectId(), discPt.getPropertyIdentifier(), description));
    // setOrAdd updates an existing description slot or adds a new one.
    CompUtil.setOrAdd(pt.getProxyExt(), PROP_DESCRIPTION, BString.make(description), 2, null, null);
  }

  /**
   * Add units if the units property is available
   */
  public void addUnitsToProxyExt(BControlPoint pt, BDiscoveryPoint[] props) {
    // 117 is the BACnet units property identifier
    final BDiscoveryPoint unitsProp = Arrays.stream(props).filter(prop -> prop.getPropertyId() == 117).findFirst().orElse(null);
    // When no entry has property 117, nothing is added.
    if (unitsProp == null) {
      return;
    }
    CompUtil.setOrAdd(pt.getProxyExt(), PROP_UNITS, BString.make(unitsProp.getValue().toString()), 2, null, null);
  }

  public boolean isAnalog(BBacnetObjectIdentifier objectId) {
    // BACnet types 0 to 2 are analog input, output and value.
    return objectId.getObjectType() <= 2;
  }

  public boolean isBinary(BBacnetObjectIdentifier objectId) {
    // BACnet types 3 to 5 are binary input, output and value.
    return objectId.getObjectType() >= 3 && objectId.getObjectType() <= 5;
  }

  private static final Logger logger = Logger.getLogger("fcModelSync.bacnet");

  /**
   * Slot names used on the proxy extension.
   */
  public static final String PROP_DESCRIPTION = "description";

  public static final String PROP_UNITS = "units";

  private static final boolean readAdditionalProps = false;
}
