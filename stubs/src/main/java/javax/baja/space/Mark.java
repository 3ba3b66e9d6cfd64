// Stand-in for the host framework's mark: values picked (copied) with the names they go in under.
package javax.baja.space;

import javax.baja.sys.BValue;

public class Mark
{
  public Mark(BValue value, String name) { this(new BValue[] { value }, new String[] { name }); }

  public Mark(BValue[] values, String[] names) { this.values = values; this.names = names; }

  public BValue[] getValues() { return values; }
  public String[] getNames() { return names; }

  /** Move the values into the container under their names (out of where they were). */
  public void moveTo(javax.baja.sys.BComponent container, javax.baja.sys.Context cx)
  {
    for (int i = 0; i < values.length; i++)
    {
      javax.baja.sys.BComplex p = values[i] instanceof javax.baja.sys.BComplex ? ((javax.baja.sys.BComplex)values[i]).getParent() : null;
      if (p instanceof javax.baja.sys.BComponent) ((javax.baja.sys.BComponent)p).remove(((javax.baja.sys.BComplex)values[i]).getPropertyInParent(), cx);
      container.add(names[i], values[i], 0, cx);
    }
  }

  private final BValue[] values;
  private final String[] names;
}
