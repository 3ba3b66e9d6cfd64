// Stand-in for the host framework's map keyed by int.
package javax.baja.nre.util;

import java.util.HashMap;

public class IntHashMap
{
  public Object get(int key) { return map.get(key); }
  public Object put(int key, Object value) { return map.put(key, value); }
  public Object remove(int key) { return map.remove(key); }
  public boolean containsKey(int key) { return map.containsKey(key); }
  public int size() { return map.size(); }
  public boolean isEmpty() { return map.isEmpty(); }
  public void clear() { map.clear(); }

  private final HashMap<Integer, Object> map = new HashMap<>();
}
