// Stand-in for the host framework's ord utilities: a target's ord without some of its view query's parameters.
package javax.baja.naming;

import java.util.ArrayList;
import java.util.List;

public final class OrdUtil
{
  /**
   * The target's ord with the named parameters dropped from its view query (view:id?name=value;...);
   * with dropEmpty, a view query left with neither id nor parameters is dropped too.
   */
  public static BOrd getOrdWithoutViewQueryParameters(OrdTarget target, List<String> names, boolean dropEmpty)
  {
    String s = target.getOrd().toString();
    int at = s.lastIndexOf("|view:");
    if (at < 0) return target.getOrd();
    String view = s.substring(at + 6);
    int q = view.indexOf('?');
    String id = q < 0 ? view : view.substring(0, q);
    List<String> kept = new ArrayList<>();
    if (q >= 0)
      for (String p : view.substring(q + 1).split(";"))
        if (!p.isEmpty() && !names.contains(p.contains("=") ? p.substring(0, p.indexOf('=')) : p)) kept.add(p);
    if (dropEmpty && id.isEmpty() && kept.isEmpty()) return BOrd.make(s.substring(0, at));
    return BOrd.make(s.substring(0, at) + "|view:" + id + (kept.isEmpty() ? "" : "?" + String.join(";", kept)));
  }

  private OrdUtil() {}
}
