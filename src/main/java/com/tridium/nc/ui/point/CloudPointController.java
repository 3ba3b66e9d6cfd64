/*
 * Controller behind the cloud point manager that adds a point learn command beside the inherited
 * driver point commands. Invoking it reads the manager's current target and, when that target is a
 * point folder, invokes the learnPoints action on the folder's cloud device extension. Failures
 * are logged instead of thrown.
 */
package com.tridium.nc.ui.point;

import com.tridium.nc.point.BCloudPointDeviceExt;
import com.tridium.ndriver.ui.point.NPointController;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.driver.point.BIPointFolder;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.commands.InvokeActionCommand;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrController;

public class CloudPointController
  extends NPointController
{
  public CloudPointController(BCloudPointManager cloudPointManager)
  {
    super(cloudPointManager);
    this.cloudPointManager = cloudPointManager;

    pointLearn = new PointLearn(cloudPointManager);
    pointLearn.setFlags(7);
  }

  class PointLearn extends MgrCommand
  {
    PointLearn(BWidget widget)
    {
      super(widget, lex, "pointLearn");
    }

    public CommandArtifact doInvoke() throws Exception
    {
      try
      {
        // The target is read at invocation time, so learning follows whichever component the view
        // currently shows.
        BComponent target = cloudPointManager.getTarget();

        if (target instanceof BIPointFolder)
        {
          BIPointFolder folder = (BIPointFolder)target;
          // The cast is unchecked; a device extension of another type throws ClassCastException,
          // which the catch below logs.
          BCloudPointDeviceExt cloudDeviceExt = (BCloudPointDeviceExt)folder.getDeviceExt();
          Action learnPoints = cloudDeviceExt.getAction("learnPoints");
          InvokeActionCommand command = new InvokeActionCommand(cloudPointManager, cloudDeviceExt, learnPoints);
          command.doInvoke();
        }
      }
      catch (Exception e)
      {
        // The stack trace is attached only when FINE logging is enabled; otherwise only the
        // message is logged.
        log.log(Level.WARNING, "Exception invoking Cloud Point Learn:" + e, log.isLoggable(Level.FINE) ? e : null);
      }
      return null;
    }
  }

  @Override
  protected IMgrCommand[] makeCommands()
  {
    // The learn command is appended after the inherited commands, so it comes last.
    return append(super.makeCommands(), makeCloudPointsCommands());
  }

  private IMgrCommand[] makeCloudPointsCommands()
  {
    IMgrCommand[] cloudPointCommands =
      new IMgrCommand[]{
        pointLearn
      };
    return cloudPointCommands;
  }

  public BWidget makeActionBar()
  {
    // The inherited commands form the top row and the learn command sits in a bordered pane below,
    // rather than using the single combined array from makeCommands.
    IMgrCommand[] deviceCommands = super.makeCommands();
    IMgrCommand[] cloudPointCommands = makeCloudPointsCommands();
    BEdgePane pane = new BEdgePane();
    pane.setTop(makeActionPane(deviceCommands));
    pane.setCenter(new BBorderPane(makeActionPane(cloudPointCommands)));
    return pane;
  }

  private static final Logger log = Logger.getLogger("ncloud.point");
  private static final Lexicon lex = Lexicon.make(CloudPointController.class);
  private final BCloudPointManager cloudPointManager;
  public final MgrCommand pointLearn;
}
