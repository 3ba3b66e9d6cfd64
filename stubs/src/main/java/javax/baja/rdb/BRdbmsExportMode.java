// Stand-in for the host framework's choice of how a database lays out exported histories: a table per history, or a table per history type.
package javax.baja.rdb;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BRdbmsExportMode
  extends BFrozenEnum
{
  public static final int BY_HISTORY_ID = 0;
  public static final int BY_HISTORY_TYPE = 1;

  public static final BRdbmsExportMode byHistoryId = new BRdbmsExportMode(BY_HISTORY_ID);
  public static final BRdbmsExportMode byHistoryType = new BRdbmsExportMode(BY_HISTORY_TYPE);

  public static final BRdbmsExportMode DEFAULT = byHistoryId;

  private BRdbmsExportMode(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRdbmsExportMode.class);
}
