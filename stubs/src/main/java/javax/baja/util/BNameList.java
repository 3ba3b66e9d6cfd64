// Stand-in for the host framework's list of names, encoded separated by ";".
package javax.baja.util;

import java.util.Arrays;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BNameList
  extends BSimple
{
  public static BNameList make(String... names) { return names.length == 0 ? DEFAULT : new BNameList(names.clone()); }

  private BNameList(String[] names) { this.names = names; }

  public String[] getNames() { return names.clone(); }

  public boolean equals(Object o) { return o instanceof BNameList && Arrays.equals(names, ((BNameList)o).names); }
  public int hashCode() { return Arrays.hashCode(names); }

  public String encodeToString() { return String.join(";", names); }
  public BObject decodeFromString(String s) { return s.isEmpty() ? DEFAULT : make(s.split(";")); }

  private final String[] names;

  public static final BNameList DEFAULT = new BNameList(new String[0]);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNameList.class);
}
