// Stand-in for the host's tree-table widgets: root rows, their children, and the visible rows (expanded nodes show their children).
package javax.baja.ui.treetable;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeTableModel
{
  public abstract Object[] getRootObjects();
  public abstract Object[] getChildren(Object object);
  public abstract Object getValueAt(Object object, int col);

  public int getRootCount() { return roots().size(); }
  public TreeTableNode getRoot(int i) { return roots().get(i); }

  /** The visible row of the node, or -1. */
  public int nodeToRow(TreeTableNode node) { return rows().indexOf(node); }

  public boolean isNodeVisibleRow(TreeTableNode node) { return nodeToRow(node) >= 0; }

  List<TreeTableNode> rows()
  {
    List<TreeTableNode> rows = new ArrayList<>();
    for (TreeTableNode r : roots()) addRows(r, rows);
    return rows;
  }

  private void addRows(TreeTableNode n, List<TreeTableNode> rows)
  {
    rows.add(n);
    if (n.isExpanded()) for (TreeTableNode k : n.children()) addRows(k, rows);
  }

  private List<TreeTableNode> roots()
  {
    Object[] objs = getRootObjects();
    if (rootNodes == null || rootNodes.size() != objs.length || (objs.length > 0 && rootNodes.get(0).getObject() != objs[0]))
    {
      rootNodes = new ArrayList<>();
      for (Object o : objs) rootNodes.add(new TreeTableNode(this, o));
    }
    return rootNodes;
  }

  private List<TreeTableNode> rootNodes;
}
