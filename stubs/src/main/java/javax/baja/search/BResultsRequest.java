// Stand-in for the host framework's request for a slice of a search task's results.
package javax.baja.search;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BResultsRequest
  extends BObject
{
  public static BResultsRequest make(BOrd task, int offset, int count) { return new BResultsRequest(task, offset, count); }

  private BResultsRequest(BOrd task, int offset, int count) { this.task = task; this.offset = offset; this.count = count; }

  public BOrd getTask() { return task; }
  public int getOffset() { return offset; }
  /** The most results wanted; -1 for all. */
  public int getCount() { return count; }

  private final BOrd task;
  private final int offset;
  private final int count;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BResultsRequest.class);
}
