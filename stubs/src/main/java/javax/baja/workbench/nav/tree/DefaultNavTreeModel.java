// Stand-in for the host's workbench: a navigation tree model of one root component and its children.
package javax.baja.workbench.nav.tree;

import javax.baja.sys.BComponent;
import javax.baja.ui.tree.TreeNode;

public class DefaultNavTreeModel
  extends NavTreeModel
{
  public DefaultNavTreeModel(BComponent root) { this.root = root; }

  public int getRootCount() { return 1; }
  public TreeNode getRoot(int index) { return new TreeNode() { public String toString() { return String.valueOf(root.getName()); } }; }

  String shownText() { return kids(root); }

  private static String kids(BComponent c)
  {
    StringBuilder s = new StringBuilder();
    for (BComponent kid : c.getChildComponents())
    {
      if (s.length() > 0) s.append(", ");
      s.append(javax.baja.naming.SlotPath.unescape(kid.getName()));
      String k = kids(kid);
      if (!k.isEmpty()) s.append(" [").append(k).append(']');
    }
    return s.toString();
  }

  private final BComponent root;
}
