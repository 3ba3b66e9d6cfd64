package javax.baja.report.grid;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.util.BFormat;

/**
 * GridModel is the resolved content of a BIGrid: named, formatted columns over rows of
 * resolved targets.
 */
public abstract class GridModel
{
  public abstract int getRowCount();

  public abstract int getColumnCount();

  public abstract String getColumnName(int col);

  /** The format of the column's cells, or null to show a cell as its text. */
  public abstract BFormat getColumnFormat(int col);

  public abstract OrdTarget getTargetAt(int row, int col);

  public abstract BObject getObjectAt(int row, int col);

  /** The components the cells show, or that hold the values they show, each once. */
  public BComponent[] getComponents()
  {
    // Linked set: a component shown by several cells appears once, at its first cell in row order.
    Set<BComponent> set = new LinkedHashSet<>();
    for (int r = 0; r < getRowCount(); ++r)
      for (int c = 0; c < getColumnCount(); ++c)
      {
        OrdTarget t = getTargetAt(r, c);
        BObject o = t == null ? null : t.get();
        while (o instanceof BComplex && !(o instanceof BComponent)) o = ((BComplex)o).getParent();
        if (o instanceof BComponent) set.add((BComponent)o);
      }
    return set.toArray(new BComponent[0]);
  }
}
