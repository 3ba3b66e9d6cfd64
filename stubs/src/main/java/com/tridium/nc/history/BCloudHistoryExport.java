// Stand-in for the host framework's cloud history export: one station history sent to the cloud.
package com.tridium.nc.history;

import javax.baja.history.BHistoryId;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCloudHistoryExport
  extends javax.baja.driver.history.BHistoryExport
{
  /** When the export last sent the history's records to the cloud. */
  public static final Property lastSentToCloud = newProperty(javax.baja.sys.Flags.READONLY, javax.baja.sys.BAbsTime.NULL, null);
  public javax.baja.sys.BAbsTime getLastSentToCloud() { return (javax.baja.sys.BAbsTime)get(lastSentToCloud); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudHistoryExport.class);
}
