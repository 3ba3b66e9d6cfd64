/*
 * Controller for the cloud history export manager that adds a history learn command. The command
 * is built once per controller and used both as the last entry of the command list and alone in a
 * second pane below the inherited commands. On an archive folder it invokes the device extension's
 * learnHistories action through ConfirmedInvokeActionCommand, so the user confirms first; failures
 * are only logged.
 */
package com.tridium.nc.ui.history;

import com.tridium.nc.history.BCloudHistoryDeviceExt;
import com.tridium.nc.history.BCloudHistoryExportLearnConfig;
import com.tridium.nc.ui.ConfirmedInvokeActionCommand;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.driver.history.BIArchiveFolder;
import javax.baja.driver.ui.history.ArchiveManagerController;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrController;

public class CloudHistoryExportController
  extends ArchiveManagerController
{
  CloudHistoryExportController(BCloudHistoryExportManager manager)
  {
    super(manager);

    this.manager = manager;
    historyLearn = new HistoryLearn(manager);
    historyLearn.setFlags(7);
  }

  /**
   * Replaces the last inherited command with the history learn command.
   */
  @Override
  protected MgrController.IMgrCommand[] makeCommands()
  {
    final MgrController.IMgrCommand[] cmds = super.makeCommands();
    
    // The inherited command in the last slot is dropped from the list.
    cmds[cmds.length - 1] = historyLearn;

    return cmds;
  }

  private MgrController.IMgrCommand[] makeCloudHistoryCommands()
  {
    final MgrController.IMgrCommand[] cmds = 
      {
        historyLearn
      };
    
    return cmds;
  }

  /**
   * Shows the Cloud history commands in a separate pane below the other commands.
   */
  @Override
  public BWidget makeActionBar()
  {
    // Calls the inherited makeCommands directly, bypassing the override above.
    final MgrController.IMgrCommand[] topCommands = super.makeCommands();

    final MgrController.IMgrCommand[] cloudCommands = makeCloudHistoryCommands();
    final BEdgePane pane = new BEdgePane();

    pane.setTop(makeActionPane(topCommands));
    pane.setCenter(new BBorderPane(makeActionPane(cloudCommands)));

    return pane;
  }
    
  class HistoryLearn
    extends MgrController.MgrCommand
  {
    HistoryLearn(BWidget owner)
    {
      super(owner, lex, "historyLearn");
    }
  
    public CommandArtifact doInvoke()
    {
      try
      {
        final BComponent comp = manager.getTarget();
        // Any target that is not an archive folder makes the command do nothing.
        if (comp instanceof BIArchiveFolder)
        {
          final BIArchiveFolder folder = (BIArchiveFolder)comp;
          // Assumes the folder's device extension is a BCloudHistoryDeviceExt; otherwise the
          // ClassCastException is caught and logged below.
          final BCloudHistoryDeviceExt deviceExt = (BCloudHistoryDeviceExt)folder.getDeviceExt();
          final Action learnAction = deviceExt.getAction("learnHistories");

          final BCloudHistoryExportLearnConfig arg = new BCloudHistoryExportLearnConfig();
          // The learn config begins exporting at the moment the command is run.
          arg.setBeginExportTime(BAbsTime.now());

          final ConfirmedInvokeActionCommand cmd = new ConfirmedInvokeActionCommand(
            manager, deviceExt, learnAction, arg, lex.getText("historyLearn.confirm"), lex.getText("historyLearn.message"));

          // Runs synchronously; learnHistories is invoked only if the user accepts every dialog
          // that command shows.
          cmd.doInvoke();
        }
      }
      catch (Exception e)
      {
        // The stack trace goes to the log only when FINE logging is enabled.
        log.log(Level.WARNING, "Exception invoking Cloud History Learn:" + e, log.isLoggable(Level.FINE) ? e : null);
      
      }
      return null;
    }
    
  }

  private static final Logger log = Logger.getLogger("ncloud.history");
  private static final Lexicon lex = Lexicon.make(CloudHistoryExportController.class);

  private final BCloudHistoryExportManager manager;
  private final MgrController.MgrCommand historyLearn;



}
