// Stand-in for the host framework's list of ords (encoded as the ords joined by newlines).
package javax.baja.naming;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Copies the given ords, encodes them joined by newlines, and decodes by trimming each line,
 * skipping blank ones and giving NULL when none remain.
 */
public final class BOrdList
  extends BSimple
  implements Iterable<BOrd>
{
  public static BOrdList make(BOrd... ords) { return ords.length == 0 ? NULL : new BOrdList(Arrays.asList(ords)); }

  private BOrdList(List<BOrd> ords) { this.ords = new ArrayList<>(ords); }

  public int size() { return ords.size(); }
  public BOrd get(int i) { return ords.get(i); }
  public BOrd[] toArray() { return ords.toArray(new BOrd[0]); }
  public boolean isNull() { return ords.isEmpty(); }
  public java.util.Iterator<BOrd> iterator() { return java.util.Collections.unmodifiableList(ords).iterator(); }

  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (BOrd o : ords) sb.append(sb.length() == 0 ? "" : "\n").append(o);
    return sb.toString();
  }

  public BObject decodeFromString(String s)
  {
    List<BOrd> list = new ArrayList<>();
    for (String line : s.split("\n")) if (!line.trim().isEmpty()) list.add(BOrd.make(line.trim()));
    return list.isEmpty() ? NULL : new BOrdList(list);
  }

  private final List<BOrd> ords;

  public static final BOrdList NULL = new BOrdList(new ArrayList<>());
  public static final BOrdList DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrdList.class);
}
