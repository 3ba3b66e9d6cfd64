// Stand-in for the host framework's numeric trend record.
package javax.baja.history;

import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BINumeric;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNumericTrendRecord
  extends BTrendRecord
  implements BINumeric
{
  public static final Property value = newProperty(0, 0.0, null);

  public BNumericTrendRecord() {}

  public BNumericTrendRecord(BAbsTime timestamp, double value, BStatus status)
  {
    setTimestamp(timestamp);
    setValue(value);
    setStatus(status);
  }

  public double getValue() { return getDouble(value); }
  public void setValue(double v) { setDouble(value, v, null); }
  public double getNumeric() { return getValue(); }
  public Property getValueProperty() { return value; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNumericTrendRecord.class);
}
