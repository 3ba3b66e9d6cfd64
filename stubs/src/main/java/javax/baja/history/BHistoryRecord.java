// Stand-in for the host framework's history record: a timestamped struct.
package javax.baja.history;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHistoryRecord
  extends BStruct
{
  public static final Property timestamp = newProperty(0, BAbsTime.DEFAULT, null);

  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }
  public void setTimestamp(BAbsTime v) { set(timestamp, v, null); }

  /** A property's value as the history views show it. */
  public javax.baja.sys.BString propToString(Property prop, javax.baja.sys.Context cx, boolean forFacets)
  {
    return javax.baja.sys.BString.make(get(prop).toString(cx));
  }

  public static final Type TYPE = Sys.loadType(BHistoryRecord.class);
}
