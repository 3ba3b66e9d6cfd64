// Stand-in for the host framework's serial flow control mode (none, RTS/CTS, XON/XOFF) with its bit pattern.
package javax.baja.serial;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSerialFlowControlMode
  extends BFrozenEnum
{
  public static final BSerialFlowControlMode none = new BSerialFlowControlMode(0);
  public static final BSerialFlowControlMode rtsCts = new BSerialFlowControlMode(1);
  public static final BSerialFlowControlMode xonXoff = new BSerialFlowControlMode(2);

  public static BSerialFlowControlMode make(int ordinal) { return (BSerialFlowControlMode)none.getRange().get(ordinal, false); }
  public static BSerialFlowControlMode make(String tag) { return (BSerialFlowControlMode)none.getRange().get(tag); }

  /** 0 for none, 1 for RTS/CTS, 2 for XON/XOFF. */
  public int getBits() { return getOrdinal() == 0 ? 0 : 1 << (getOrdinal() - 1); }

  private BSerialFlowControlMode(int ordinal) { super(ordinal); }

  public static final BSerialFlowControlMode DEFAULT = none;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSerialFlowControlMode.class);
}
