// Stand-in for the host's driver workbench: a point manager's commands.
package javax.baja.driver.ui.point;

import javax.baja.workbench.mgr.MgrController;

public class PointController
  extends MgrController
{
  public PointController(BPointManager manager) { super(manager); }

  /** A new point folder (of the type the point ext names) in the loaded component; the rows are loaded again. */
  public final MgrCommand newFolder = new MgrCommand(getManager(), LEX, "newFolder")
  {
    public javax.baja.ui.CommandArtifact doInvoke() throws Exception
    {
      javax.baja.sys.BComponent target = getManager().getModel().getTarget();
      javax.baja.sys.BComplex p = target;
      while (p != null && !(p instanceof javax.baja.driver.point.BPointDeviceExt)) p = p.getParent();
      if (p == null) return null;
      javax.baja.sys.BComponent folder = (javax.baja.sys.BComponent)((javax.baja.driver.point.BPointDeviceExt)p).getPointFolderType().newInstance();
      target.add(getManager().getModel().makeUniqueName(null, folder), folder);
      getManager().getModel().load(target);
      return null;
    }
  };

  public final PointToggle allDescendants = new PointToggle("allDescendants");

  /** A manager toggle command. */
  public class PointToggle
    extends javax.baja.ui.ToggleCommand
    implements IMgrCommand
  {
    PointToggle(String key) { super(getManager(), LEX, key); }
    public int getFlags() { return 7; }
    public javax.baja.ui.CommandArtifact doInvoke() { setSelected(!isSelected()); return null; }
  }

  static final javax.baja.util.Lexicon LEX = javax.baja.util.Lexicon.make(MgrController.class);
}
