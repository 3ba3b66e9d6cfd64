// Stand-in for the host framework's BEnum value with status.
package javax.baja.status;

import javax.baja.sys.*;

public class BStatusEnum
  extends BStatusValue
  implements BIEnum
{
  public BEnum getEnum() { return getValue(); }

  public static final Property value = newProperty(0, BDynamicEnum.DEFAULT, null);
  public BEnum getValue() { return (BEnum)get(value); }
  public void setValue(BEnum v) { set(value, v, null); }

  public BStatusEnum() {}
  public BStatusEnum(BEnum v) { setValue(v); }
  public BStatusEnum(BEnum v, BStatus s) { setValue(v); setStatus(s); }

  public static BStatusEnum make(BEnum v) { return new BStatusEnum(v); }
  public static BStatusEnum make(BEnum v, BStatus s) { return new BStatusEnum(v, s); }

  public Property getValueProperty() { return value; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusEnum.class);
}
