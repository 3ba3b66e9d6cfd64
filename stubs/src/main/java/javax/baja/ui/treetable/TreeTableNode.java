// Stand-in for the host's tree-table widgets: a row of the tree, its values and child rows.
package javax.baja.ui.treetable;

import java.util.ArrayList;
import java.util.List;

public class TreeTableNode
{
  public TreeTableNode(TreeTableModel model, Object object)
  {
    this.model = model;
    this.object = object;
  }

  public Object getObject() { return object; }

  public Object getValueAt(int col) { return model.getValueAt(object, col); }

  public boolean isExpanded() { return expanded; }
  public void setExpanded(boolean expanded) { this.expanded = expanded; }

  public int getChildCount() { return children().size(); }
  public TreeTableNode getChild(int i) { return children().get(i); }

  List<TreeTableNode> children()
  {
    if (kids == null)
    {
      kids = new ArrayList<>();
      for (Object o : model.getChildren(object)) kids.add(new TreeTableNode(model, o));
    }
    return kids;
  }

  private final TreeTableModel model;
  private final Object object;
  private boolean expanded;
  private List<TreeTableNode> kids;
}
