// Stand-in for the host framework's tuning policy of cloud proxy points: the priority cloud writes take by default.
package com.tridium.nc.point;

import javax.baja.control.enums.BPriorityLevel;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCloudTuningPolicy
  extends BStruct
{
  public static final Property defaultPriority = newProperty(0, BPriorityLevel.level_10, null);
  public BPriorityLevel getDefaultPriority() { return (BPriorityLevel)get(defaultPriority); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudTuningPolicy.class);
}
