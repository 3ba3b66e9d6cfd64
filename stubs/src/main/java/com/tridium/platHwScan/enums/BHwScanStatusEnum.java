// Stand-in for the host framework's status of a scanned hardware item (port, slot).
package com.tridium.platHwScan.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BHwScanStatusEnum
  extends BFrozenEnum
{
  public static final BHwScanStatusEnum available = new BHwScanStatusEnum(0);
  public static final BHwScanStatusEnum inUse = new BHwScanStatusEnum(1);
  public static final BHwScanStatusEnum unavailable = new BHwScanStatusEnum(2);
  public static final BHwScanStatusEnum serialShell = new BHwScanStatusEnum(3);
  public static final BHwScanStatusEnum incompatible = new BHwScanStatusEnum(4);
  public static final BHwScanStatusEnum empty = new BHwScanStatusEnum(5);
  public static final BHwScanStatusEnum notPresent = new BHwScanStatusEnum(6);

  public static final BHwScanStatusEnum DEFAULT = available;

  private BHwScanStatusEnum(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHwScanStatusEnum.class);
}
