// Stand-in for the host's widget toolkit: a list whose items each have a check box.
package javax.baja.ui.list;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BCheckList
  extends BWidget
{
  public void addItem(Object item) { items.add(item); }

  /** The checked items. */
  public CheckSelection getSelection() { return checks; }

  public boolean isSelected(int index) { return checks.set.get(index); }

  public static class CheckSelection
  {
    public void select(int index) { set.set(index); }
    final BitSet set = new BitSet();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCheckList.class);

  private final List<Object> items = new ArrayList<>();
  private final CheckSelection checks = new CheckSelection();
}
