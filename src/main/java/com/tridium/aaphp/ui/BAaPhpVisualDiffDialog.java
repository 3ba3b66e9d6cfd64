package com.tridium.aaphp.ui;

import com.tridium.ui.file.BNFileChooser;

import java.io.OutputStream;
import java.io.PrintWriter;

import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;

/**
 * Visual Diff dialog - allows saving of displayed visual diff to a file 
 *
 */

@NiagaraType

/**
 * Dialog to display visual diff and to allow saving the results.
 */
@NiagaraActions(
{
  @NiagaraAction(name="save"),
  @NiagaraAction(name="done")
})
public class BAaPhpVisualDiffDialog extends BDialog
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Action "save"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code save} action.
   * @see com.tridium.aaphp.ui.BAaPhpVisualDiffDialog#save()
   */
  @Generated
  public static final Action save = newAction(0,  null);

  /**
   * Invoke the {@code save} action.
   * @see com.tridium.aaphp.ui.BAaPhpVisualDiffDialog#save
   */
  @Generated
  public void save() { invoke(save, null, null); }

////////////////////////////////////////////////////////////////
// Action "done"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code done} action.
   * @see com.tridium.aaphp.ui.BAaPhpVisualDiffDialog#done()
   */
  @Generated
  public static final Action done = newAction(0,  null);

  /**
   * Invoke the {@code done} action.
   * @see com.tridium.aaphp.ui.BAaPhpVisualDiffDialog#done
   */
  @Generated
  public void done() { invoke(done, null, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

/**
   * Get the generated <code>Type</code>
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BAaPhpVisualDiffDialog.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Creates a new visual diff dialog containing the specified visual diff pane,
   * with save and done buttons.
   *
   * @param   owner The parent widget
   * @param   title  The title of the dialog
   * @param   visualDiffPane A visual difference view
   * @param   saveName Default file name offered when saving
   */
  public BAaPhpVisualDiffDialog(BWidget owner,
                                String    title,
                                BAaPhpVisualDiffPane visualDiffPane,
                                String    saveName)
  {
    super(owner, title, true);

    BButton saveButton = new BButton(new Command(this, Lexicon.make("bajaui"), "commands.save"));
    BButton doneButton = new BButton(new Command(this, Lexicon.make("bajaui"), "wizard.finish"));

    // install the buttons in a grid pane
    BGridPane buttonPane = new BGridPane();
    buttonPane.add("save", saveButton);
    buttonPane.add("done", doneButton);

    // link buttons to actions
    linkTo(saveButton, BButton.actionPerformed, save);
    linkTo(doneButton, BButton.actionPerformed, done);

    // wrap the visual diff pane in an edge pane with grid pane at the bottom
    BConstrainedPane visualDiffWrapper = new BConstrainedPane(visualDiffPane);
    visualDiffWrapper.setMinWidth(200);
    visualDiffWrapper.setMinHeight(200);

    BEdgePane content = new BEdgePane();
    content.setCenter(visualDiffWrapper);
    content.setBottom(buttonPane);

    // install the edge pane
    setContent(content);

    // center the dialog on its owner
    setBoundsCenteredOnOwner();

    this.visualDiffPane = visualDiffPane;
    this.saveName       = saveName;
  }

  /**
   * When window is closing, simply remove it from the display.
   */
  public void windowClosing(BWindowEvent event)
  {
    close();
  }
  
  public void doDone()
  {
    windowClosing(null);
  }

  public void doSave()
  {
    try
    {
      BOrd saveOrd = promptForResultsFileOrd();
      if (saveOrd != null)
      {
        OutputStream saveStream = ((BIFile)saveOrd.get()).getOutputStream();
        PrintWriter p = new PrintWriter(saveStream);
        // write matches, changes, deletions and additions
        visualDiffPane.printText(p, true, true, true, true);
        p.flush();
        p.close();
      }
    }
    catch (Exception e)
    {
      // show an error dialog
      error(this, e.toString(), e.toString(), e);
    }
  }
  
  /**
   * Ask user where they want to save the results.
   */
  private BOrd promptForResultsFileOrd()
    throws Exception
  {
    final BNFileChooser saveDialog = (BNFileChooser)BNFileChooser.makeSave(this);
    saveDialog.setDefaultFileName(saveName);
    saveDialog.setCurrentNavDirectory(BFileSystem.INSTANCE.getSysHome());

  	final BOrd userOrd = saveDialog.show();
    return userOrd;
  }
  
  final BAaPhpVisualDiffPane visualDiffPane;
  final String saveName;
}
