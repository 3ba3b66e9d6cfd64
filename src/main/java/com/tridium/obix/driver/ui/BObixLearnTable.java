package com.tridium.obix.driver.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BLearnTable;
import javax.baja.workbench.mgr.MgrLearn;

/**
 * The learn table of the oBIX managers: a tree of what the server's objects hold, opened a level at a time.
 */
public class BObixLearnTable
  extends BLearnTable
{
  /**
   * Leaves treeTableModel null.
   */
  public BObixLearnTable() {}

  public BObixLearnTable(MgrLearn learn)
  {
    super(learn);
    // Replaces the tree model with one that asks the learn for children.
    treeTableModel = new TreeModel(learn);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BObixLearnTable.class);

  /** The rows of the tree: each root, then the children of the expanded groups below it. */
  public static class TreeModel
  {
    TreeModel(MgrLearn learn) { this.learn = learn; }

    /** Lists the rows anew, the roots' children opened where asked. */
    public void updateTreeTable(boolean expand)
    {
      java.util.List<Object> list = new java.util.ArrayList<>();
      for (Object r : learn.getRoots()) add(list, r, 0, expand);
      // The rows are rebuilt in full on every call.
      rows = list.toArray();
    }

    private void add(java.util.List<Object> list, Object o, int depth, boolean expand)
    {
      list.add(o);
      // path holds the objects on the branch being opened; one already on it is listed but not
      // opened again, so a ref cycle can't recurse without end.
      if (expand && learn.isDepthExpandable(depth) && learn.hasChildren(o) && path.add(o))
      {
        try
        {
          for (Object k : learn.getChildren(o)) add(list, k, depth + 1, expand);
        }
        finally
        {
          // Removed in finally, even if reading children fails, so the same object can still open
          // on another branch.
          path.remove(o);
        }
      }
    }

    public Object[] getRows() { return rows; }

    private final MgrLearn learn;
    private Object[] rows = new Object[0];
    private final java.util.Set<Object> path = new java.util.HashSet<>();
  }

  public TreeModel treeTableModel;
}
