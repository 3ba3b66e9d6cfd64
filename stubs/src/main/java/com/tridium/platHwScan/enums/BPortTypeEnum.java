// Stand-in for the host framework's kind of a hardware port.
package com.tridium.platHwScan.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPortTypeEnum
  extends BFrozenEnum
{
  public static final BPortTypeEnum none = new BPortTypeEnum(0);
  public static final BPortTypeEnum rs232 = new BPortTypeEnum(1);
  public static final BPortTypeEnum rs485 = new BPortTypeEnum(2);
  public static final BPortTypeEnum ethernet = new BPortTypeEnum(3);
  public static final BPortTypeEnum lon = new BPortTypeEnum(4);
  public static final BPortTypeEnum ndio = new BPortTypeEnum(5);

  public static final BPortTypeEnum DEFAULT = none;

  private BPortTypeEnum(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPortTypeEnum.class);
}
