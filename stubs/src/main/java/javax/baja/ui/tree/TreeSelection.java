// Stand-in for the host's widget toolkit: the selected nodes of a tree.
package javax.baja.ui.tree;

public class TreeSelection
{
  public void deselectAll() { selected.clear(); }

  private final java.util.List<TreeNode> selected = new java.util.ArrayList<>();
}
