/*
 * Checks two BacnetCloudWriter steps on a bare writable point. The first copies the active BACnet
 * priority, read from the status facet "bac", into the facet "remote". The second marks points
 * whose proxy object type is commandable with a priorityArray facet.
 */
package com.tridium.fcModelSyncBacnet;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.point.BBacnetProxyExt;
import javax.baja.control.BNumericWritable;
import javax.baja.status.BStatus;
import javax.baja.sys.BInteger;

import org.junit.jupiter.api.Test;

/** The BACnet cloud writer: the active priority into the remote facet, the priority array shown on commandable points. */
class BacnetCloudWriterTest
{
  @Test
  void remotePriorityIsTheActiveBacnetLevelElseDefault()
  {
    BacnetCloudWriter w = new BacnetCloudWriter();
    BNumericWritable pt = new BNumericWritable();
    pt.getStatusValue().setStatus(BStatus.make(BStatus.ok, "bac", BInteger.make(8)));
    assertEquals(8, w.getPointActivePriority(pt));
    w.updatePointRemoteActivePriority(pt.getStatusValue());
    // geti defaults to 0, so a missing "remote" facet fails here instead of passing as 8.
    assertEquals(8, pt.getStatusValue().getStatus().geti("remote", 0));

    pt.getStatusValue().setStatus(BStatus.ok);
    w.updatePointRemoteActivePriority(pt.getStatusValue());
    // A status without "bac" has no active level, and the writer records "def" instead of a
    // number.
    assertEquals("def", pt.getStatusValue().getStatus().getFacets().get("remote").toString());
  }

  @Test
  void priorityArrayShownOnlyForACommandablePresentValue()
  {
    BacnetCloudWriter w = new BacnetCloudWriter();
    BNumericWritable pt = new BNumericWritable();
    BBacnetProxyExt px = new BBacnetProxyExt();
    pt.setProxyExt(px);
    px.setObjectId(BBacnetObjectIdentifier.make(0, 1));   // analog input
    w.configureTargetPoint(pt);
    assertNull(pt.getFacets().get("priorityArray"));
    // The same point is configured again after its object id changes, so the facet follows the
    // current object type.
    px.setObjectId(BBacnetObjectIdentifier.make(2, 1));   // analog value
    w.configureTargetPoint(pt);
    assertEquals("true", pt.getFacets().get("priorityArray").toString());
  }
}
