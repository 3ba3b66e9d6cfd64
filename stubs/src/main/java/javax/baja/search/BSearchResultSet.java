// Stand-in for the host framework's set of search results.
package javax.baja.search;

import java.util.List;
import java.util.stream.Stream;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;

public class BSearchResultSet
  extends BObject
{
  public BSearchResultSet(List<BSearchResult> results, boolean complete) { this.results = results; this.complete = complete; }

  public boolean getResultsComplete() { return complete; }
  public int size() { return results.size(); }
  public Stream<Entity> streamResults() { return results.stream().map(r -> (Entity)r); }

  private final List<BSearchResult> results;
  private final boolean complete;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSearchResultSet.class);
}
