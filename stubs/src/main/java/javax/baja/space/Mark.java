// Stand-in for the host framework's mark: values picked (copied) with the names they go in under.
package javax.baja.space;

import javax.baja.sys.BValue;

public class Mark
{
  public Mark(BValue value, String name) { this(new BValue[] { value }, new String[] { name }); }

  public Mark(BValue[] values, String[] names) { this.values = values; this.names = names; }

  public BValue[] getValues() { return values; }
  public String[] getNames() { return names; }

  private final BValue[] values;
  private final String[] names;
}
