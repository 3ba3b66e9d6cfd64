// Stand-in for the host framework's argument of the cloud history learn: export the histories from this time on.
package com.tridium.nc.history;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCloudHistoryExportLearnConfig
  extends BStruct
{
  public static final Property beginExportTime = newProperty(0, BAbsTime.NULL, null);
  public BAbsTime getBeginExportTime() { return (BAbsTime)get(beginExportTime); }
  public void setBeginExportTime(BAbsTime v) { set(beginExportTime, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudHistoryExportLearnConfig.class);
}
