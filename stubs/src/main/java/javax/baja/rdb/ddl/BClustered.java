// Stand-in for the host framework's choice of whether a table index is clustered.
package javax.baja.rdb.ddl;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BClustered
  extends BFrozenEnum
{
  public static final int CLUSTERED = 0;
  public static final int NON_CLUSTERED = 1;

  public static final BClustered clustered = new BClustered(CLUSTERED);
  public static final BClustered nonClustered = new BClustered(NON_CLUSTERED);

  public static final BClustered DEFAULT = clustered;

  private BClustered(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BClustered.class);
}
