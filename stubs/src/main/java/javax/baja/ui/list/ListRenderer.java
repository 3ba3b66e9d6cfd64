// Stand-in for the host's widget toolkit: how a list shows its items (text, fill and text brushes).
package javax.baja.ui.list;

import javax.baja.gx.BBrush;

public class ListRenderer
{
  public String getItemText(Item item) { return String.valueOf(item.value); }

  /** The item's fill and text brushes: none of their own (the list's). */
  public BBrush getBackground(Item item) { return null; }
  public BBrush getForeground(Item item) { return null; }

  /** An item of the list and its index. */
  public static class Item
  {
    public Item(int index, Object value) { this.index = index; this.value = value; }

    public final int index;
    public final Object value;
  }
}
