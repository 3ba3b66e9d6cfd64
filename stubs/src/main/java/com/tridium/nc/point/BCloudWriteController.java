// Stand-in for the host framework's controller of cloud writes: the names of a write's target slot and record by priority.
package com.tridium.nc.point;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCloudWriteController
  extends BComponent
{
  /** The input slot of the priority (1 to 16), the default priority's where it is out of range. */
  public static String getTargetSlotName(int priority, int defaultPriority)
  {
    return "in" + (priority >= 1 && priority <= 16 ? priority : defaultPriority);
  }

  /** The name the write's record is kept under on the cloud proxy point. */
  public static String getCloudWriteInfoName(int priority, int defaultPriority)
  {
    return "cloudWriteInfo" + (priority >= 1 && priority <= 16 ? priority : defaultPriority);
  }

  /** The priority of a write record's name. */
  public static int getPriority(String writeInfoName)
  {
    return Integer.parseInt(writeInfoName.substring("cloudWriteInfo".length()));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudWriteController.class);
}
