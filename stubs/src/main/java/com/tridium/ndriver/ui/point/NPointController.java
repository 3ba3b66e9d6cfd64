// Stand-in for the host's ndriver workbench: an ndriver point manager's commands (new folder, all descendants, learn mode, quick add, template mode).
package com.tridium.ndriver.ui.point;

import javax.baja.driver.ui.point.PointController;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.ToggleCommand;
import javax.baja.util.Lexicon;

public class NPointController
  extends PointController
{
  public NPointController(BNPointManager manager) { super(manager); }

  /** A new point folder (of the type the point ext names) in the loaded component; the rows are loaded again. */
  public final MgrCommand newFolder = new MgrCommand(getManager(), LEX, "newFolder")
  {
    public CommandArtifact doInvoke() throws Exception
    {
      javax.baja.sys.BComponent target = getManager().getTarget();
      javax.baja.sys.BComplex p = target;
      while (p != null && !(p instanceof javax.baja.driver.point.BPointDeviceExt)) p = p.getParent();
      if (p == null) return null;
      target.add("Folder", (javax.baja.sys.BValue)((javax.baja.driver.point.BPointDeviceExt)p).getPointFolderType().newInstance());
      getManager().getModel().load(target);
      return null;
    }
  };

  /** Add the selected discovered objects without the add dialog. */
  public final MgrCommand quickAdd = new MgrCommand(getManager(), LEX, "quickAdd")
  {
    public CommandArtifact doInvoke() throws Exception { return doAdd(null); }
  };

  public final NToggle allDescendants = new NToggle("allDescendants");
  public final NToggle learnMode = new NToggle("learnMode");
  public final NToggle templateMode = new NToggle("templateMode");

  /** A manager toggle command. */
  public class NToggle
    extends ToggleCommand
    implements IMgrCommand
  {
    NToggle(String key) { super(getManager(), LEX, key); }
    public int getFlags() { return 7; }
    public CommandArtifact doInvoke() { setSelected(!isSelected()); return null; }
  }

  static final Lexicon LEX = Lexicon.make("ndriver");
}
