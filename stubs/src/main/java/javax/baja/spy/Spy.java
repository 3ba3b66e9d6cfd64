// Stand-in for the host framework's diagnostics tree ("spy:" pages): named pages registered below a root.
package javax.baja.spy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Spy
{
  public static final Spy ROOT = new Spy();

  /** The page registered under the name, or null. */
  public Spy find(String name) { return pages.get(name); }

  public void add(String name, Spy page) { pages.put(name, page); }

  private final Map<String, Spy> pages = new ConcurrentHashMap<>();
}
