// Stand-in for the host framework's base of numeric simple values.
package javax.baja.sys;

import javax.baja.data.BIDataValue;

public abstract class BNumber
  extends BSimple
  implements BINumeric, BIDataValue
{
  public abstract double getDouble();
  public int getInt() { return (int)getDouble(); }
  public long getLong() { return (long)getDouble(); }
  public float getFloat() { return (float)getDouble(); }
  public double getNumeric() { return getDouble(); }

  public static final Type TYPE = Sys.loadType(BNumber.class);
}
