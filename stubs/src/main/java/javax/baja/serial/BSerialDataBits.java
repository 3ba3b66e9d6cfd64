// Stand-in for the host framework's serial data bits enum.
package javax.baja.serial;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSerialDataBits
  extends BFrozenEnum
{
  public static final BSerialDataBits dataBits5 = new BSerialDataBits(0);
  public static final BSerialDataBits dataBits6 = new BSerialDataBits(1);
  public static final BSerialDataBits dataBits7 = new BSerialDataBits(2);
  public static final BSerialDataBits dataBits8 = new BSerialDataBits(3);

  public static BSerialDataBits make(int ordinal) { return (BSerialDataBits)dataBits5.getRange().get(ordinal, false); }
  public static BSerialDataBits make(String tag) { return (BSerialDataBits)dataBits5.getRange().get(tag); }

  private BSerialDataBits(int ordinal) { super(ordinal); }

  public static final BSerialDataBits DEFAULT = dataBits5;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSerialDataBits.class);
}
