// Stand-in for the host framework's trend record: a timestamped value with trend flags and status.
package javax.baja.history;

import javax.baja.status.BStatus;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BTrendRecord
  extends BHistoryRecord
{
  public static final Property trendFlags = newProperty(0, BTrendFlags.DEFAULT, null);
  public static final Property status = newProperty(0, BStatus.DEFAULT, null);

  public BTrendFlags getTrendFlags() { return (BTrendFlags)get(trendFlags); }
  public void setTrendFlags(BTrendFlags v) { set(trendFlags, v, null); }
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  /** The property that holds the record's value. */
  public abstract Property getValueProperty();

  public static final Type TYPE = Sys.loadType(BTrendRecord.class);
}
