/*
 * Checks which import type the BACnet AWS history import manager's learn model proposes for a
 * discovered log object, keyed by object type number.
 */
package com.tridium.bacnetAws;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;

import org.junit.jupiter.api.Test;

import com.tridium.bacnet.history.BBacnetHistoryImport;
import com.tridium.bacnet.history.BBacnetTrendLogMultipleImport;
import com.tridium.bacnet.job.BDiscoveryLog;
import com.tridium.bacnetAws.history.BBacnetEventLogImport;
import com.tridium.bacnetAws.ui.history.BBacnetAwsHistoryImportManager;

class BacnetAwsHistoryImportManagerTest
{
  @Test
  void learnOffersEventLogAndTrendLogMultipleImportsByObjectType()
  {
    BBacnetAwsHistoryImportManager mgr = new BBacnetAwsHistoryImportManager();
    // Type 25 yields the event-log import and 27 the trend-log-multiple import; the remaining case
    // tested, 20, yields the plain BBacnetHistoryImport.
    assertSame(BBacnetEventLogImport.TYPE, mgr.getLearn().toTypes(log(25))[0].getType());
    assertSame(BBacnetTrendLogMultipleImport.TYPE, mgr.getLearn().toTypes(log(27))[0].getType());
    assertSame(BBacnetHistoryImport.TYPE, mgr.getLearn().toTypes(log(20))[0].getType());
  }

  /**
   * Discovery entry that carries only an object id, of the given type with instance 1.
   */
  private static BDiscoveryLog log(int objectType)
  {
    BDiscoveryLog d = new BDiscoveryLog();
    d.setObjectId(BBacnetObjectIdentifier.make(objectType, 1));
    return d;
  }
}
