// Stand-in for the host framework's view query: the "view:" part of an ord naming the view to open.
package javax.baja.naming;

public class ViewQuery
  implements OrdQuery
{
  public ViewQuery(String body) { this.body = body; }

  public String getScheme() { return "view"; }
  public String getBody() { return body; }

  /** The view's id: the body up to any '?' parameters, or null when empty. */
  public String getViewId()
  {
    int q = body.indexOf('?');
    String id = q < 0 ? body : body.substring(0, q);
    return id.isEmpty() ? null : id;
  }

  public String toString() { return "view:" + body; }

  private final String body;
}
