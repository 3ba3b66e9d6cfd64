// Stand-in for the host framework's search service: a search resolves its query ord in its scope at once; its results are kept under a task ord.
package javax.baja.search;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.baja.naming.BOrd;
import javax.baja.query.BQueryResult;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;

public class BSearchService
  extends BComponent
{
  public static BSearchService getService() { return (BSearchService)Sys.getService(TYPE); }

  public BOrd search(BSearchParams params)
  {
    BOrd query = params.getScope() == null || params.getScope().isNull() ? params.getQuery() : BOrd.make(params.getScope(), params.getQuery());
    BObject found = query.get();
    List<BSearchResult> list = new ArrayList<>();
    List<?> objects = found instanceof BQueryResult ? ((BQueryResult)found).getResults() : List.of(found);
    for (Object o : objects)
      if (o instanceof Entity)
        ((Entity)o).getOrdToEntity().ifPresent(ord -> list.add(new BSearchResult(ord, (Entity)o)));
    BOrd task = BOrd.make("search:" + ids.incrementAndGet());
    tasks.put(task.toString(), list);
    return task;
  }

  public BSearchResultSet retrieveResults(BResultsRequest request)
  {
    List<BSearchResult> all = tasks.get(request.getTask().toString());
    if (all == null) throw new IllegalArgumentException("no search task " + request.getTask());
    int from = Math.min(request.getOffset(), all.size());
    int to = request.getCount() < 0 ? all.size() : Math.min(all.size(), from + request.getCount());
    return new BSearchResultSet(new ArrayList<>(all.subList(from, to)), true);
  }

  private final Map<String, List<BSearchResult>> tasks = new ConcurrentHashMap<>();
  private final AtomicInteger ids = new AtomicInteger();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSearchService.class);
}
