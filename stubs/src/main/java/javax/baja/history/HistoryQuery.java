// Stand-in for the host framework's history ord query: "history:/device/history", with optional parameters after '?'.
package javax.baja.history;

import javax.baja.naming.OrdQuery;

public class HistoryQuery
  implements OrdQuery
{
  public HistoryQuery(String body) { this.body = body; }

  /** The id of the history named before any '?'. */
  public BHistoryId getHistoryId()
  {
    int q = body.indexOf('?');
    return BHistoryId.make(q < 0 ? body : body.substring(0, q));
  }

  public String getScheme() { return "history"; }
  public String getBody() { return body; }
  public String toString() { return "history:" + body; }

  private final String body;
}
