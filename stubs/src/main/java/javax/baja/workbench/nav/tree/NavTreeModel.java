// Stand-in for the host's workbench: the model of a navigation tree, its root nodes.
package javax.baja.workbench.nav.tree;

import javax.baja.ui.tree.TreeNode;

public abstract class NavTreeModel
{
  public abstract int getRootCount();
  public abstract TreeNode getRoot(int index);

  /** The tree's nodes as text: each root's name with its child components' in brackets. */
  String shownText() { return null; }
}
