// Stand-in for the host framework's query result: the objects a query found.
package javax.baja.query;

import java.util.Collections;
import java.util.List;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BQueryResult
  extends BObject
{
  public BQueryResult(List<Object> results) { this.results = Collections.unmodifiableList(results); }

  public List<Object> getResults() { return results; }

  public String toString() { return results.toString(); }

  private final List<Object> results;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BQueryResult.class);
}
