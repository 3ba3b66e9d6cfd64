// Stand-in for the host's workbench: a tree widget showing a navigation tree model.
package javax.baja.workbench.nav.tree;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.tree.TreeSelection;

public class BNavTree
  extends BWidget
{
  public BNavTree() {}
  public BNavTree(NavTreeModel model) { this.model = model; }

  public NavTreeModel getModel() { return model; }
  public void setModel(NavTreeModel model) { this.model = model; }
  public void setMultipleSelection(boolean multiple) { this.multiple = multiple; }
  public TreeSelection getSelection() { return selection; }

  public String getShownText() { return model == null ? null : model.shownText(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNavTree.class);

  private NavTreeModel model;
  private boolean multiple;
  private final TreeSelection selection = new TreeSelection();
}
