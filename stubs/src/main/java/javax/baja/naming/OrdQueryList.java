// Stand-in for the host framework's editable list of the queries of an ord.
package javax.baja.naming;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrdQueryList
{
  public OrdQueryList() {}

  public OrdQueryList(OrdQuery[] queries) { list.addAll(Arrays.asList(queries)); }

  public void add(OrdQuery q) { list.add(q); }

  public OrdQuery get(int i) { return list.get(i); }

  public int size() { return list.size(); }

  public OrdQuery[] toArray() { return list.toArray(new OrdQuery[0]); }

  /** Keep, of the first n queries, only the leading ones that reach the session (host and session schemes). */
  public void shiftToSession(int n)
  {
    int keep = 0;
    while (keep < Math.min(n, list.size()) && SESSION_SCHEMES.contains(list.get(keep).getScheme())) keep++;
    list.subList(keep, list.size()).clear();
  }

  private static final List<String> SESSION_SCHEMES = Arrays.asList("local", "ip", "fox", "foxs", "foxwss", "session");

  private final List<OrdQuery> list = new ArrayList<>();
}
