// Stand-in for the host framework's choice of how a database stores timestamps.
package javax.baja.rdb;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BRdbmsTimestampStorage
  extends BFrozenEnum
{
  public static final int UTC_MILLIS = 0;
  public static final int LOCAL_TIMESTAMP = 1;
  public static final int UTC_TIMESTAMP = 2;

  public static final BRdbmsTimestampStorage utcMillis = new BRdbmsTimestampStorage(UTC_MILLIS);
  public static final BRdbmsTimestampStorage localTimestamp = new BRdbmsTimestampStorage(LOCAL_TIMESTAMP);
  public static final BRdbmsTimestampStorage utcTimestamp = new BRdbmsTimestampStorage(UTC_TIMESTAMP);

  public static final BRdbmsTimestampStorage DEFAULT = utcMillis;

  private BRdbmsTimestampStorage(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRdbmsTimestampStorage.class);
}
