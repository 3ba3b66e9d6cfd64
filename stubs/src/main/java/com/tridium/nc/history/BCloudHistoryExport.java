// Stand-in for the host framework's cloud history export: one station history sent to the cloud.
package com.tridium.nc.history;

import javax.baja.history.BHistoryId;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCloudHistoryExport
  extends BComponent
{
  public static final Property historyId = newProperty(0, BHistoryId.NULL, null);
  public BHistoryId getHistoryId() { return (BHistoryId)get(historyId); }
  public void setHistoryId(BHistoryId v) { set(historyId, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudHistoryExport.class);
}
