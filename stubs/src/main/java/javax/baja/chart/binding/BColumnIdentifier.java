// Stand-in for the host chart toolkit's identifier of a table column a chart series plots, by the column's name.
package javax.baja.chart.binding;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BColumnIdentifier
  extends BSimple
{
  public static BColumnIdentifier make(String name) { return name.isEmpty() ? NULL : new BColumnIdentifier(name); }

  /** The identifier of the table's column of the name. */
  public static BColumnIdentifier makeTableColumn(String name) { return make(name); }

  private BColumnIdentifier(String name) { this.name = name; }

  public String getName() { return name; }
  public boolean isNull() { return name.isEmpty(); }

  public boolean equals(Object o) { return o instanceof BColumnIdentifier && ((BColumnIdentifier)o).name.equals(name); }
  public int hashCode() { return name.hashCode(); }

  public String encodeToString() { return name; }
  public BObject decodeFromString(String s) { return make(s); }

  private final String name;

  public static final BColumnIdentifier NULL = new BColumnIdentifier("");
  public static final BColumnIdentifier DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BColumnIdentifier.class);
}
