package com.tridium.platwifi.ui;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.LexiconText;

@NiagaraType
@NiagaraActions
(
  {
    @NiagaraAction
    (
      name = "enableOkCommand"
    ),
    @NiagaraAction
    (
      name = "unsupportedClicked"
    ),
    @NiagaraAction
    (
      name = "hiddenClicked"
    ),
    @NiagaraAction
    (
      name = "duplicateClicked"
    )
  }
)
/**
 *
 * BWifiDiscoverDialog is a modal dialog for editing the network discovery
 * preferences (unsupported, hidden and duplicate SSIDs).
 *
 */
public class BWifiDiscoverDialog
  extends BDialog
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Action "enableOkCommand"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>enableOkCommand</code> action.
   * @see com.tridium.platwifi.ui.BWifiDiscoverDialog#enableOkCommand()
   */
  @Generated
  public static final Action enableOkCommand = newAction(0, null);
  
  /**
   * Invoke the <code>enableOkCommand</code> action.
   * @see com.tridium.platwifi.ui.BWifiDiscoverDialog#enableOkCommand
   */
  @Generated
  public void enableOkCommand() { invoke(enableOkCommand, null, null); }

  //////////////////////////////////////////////////////////////////
  // Action "unsupportedClicked"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>unsupportedClicked</code> action.
   * @see com.tridium.platwifi.ui.BWifiDiscoverDialog#unsupportedClicked()
   */
  @Generated
  public static final Action unsupportedClicked = newAction(0, null);
  
  /**
   * Invoke the <code>unsupportedClicked</code> action.
   * @see com.tridium.platwifi.ui.BWifiDiscoverDialog#unsupportedClicked
   */
  @Generated
  public void unsupportedClicked() { invoke(unsupportedClicked, null, null); }

  //////////////////////////////////////////////////////////////////
  // Action "hiddenClicked"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>hiddenClicked</code> action.
   * @see com.tridium.platwifi.ui.BWifiDiscoverDialog#hiddenClicked()
   */
  @Generated
  public static final Action hiddenClicked = newAction(0, null);
  
  /**
   * Invoke the <code>hiddenClicked</code> action.
   * @see com.tridium.platwifi.ui.BWifiDiscoverDialog#hiddenClicked
   */
  @Generated
  public void hiddenClicked() { invoke(hiddenClicked, null, null); }

  //////////////////////////////////////////////////////////////////
  // Action "duplicateClicked"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>duplicateClicked</code> action.
   * @see com.tridium.platwifi.ui.BWifiDiscoverDialog#duplicateClicked()
   */
  @Generated
  public static final Action duplicateClicked = newAction(0, null);
  
  /**
   * Invoke the <code>duplicateClicked</code> action.
   * @see com.tridium.platwifi.ui.BWifiDiscoverDialog#duplicateClicked
   */
  @Generated
  public void duplicateClicked() { invoke(duplicateClicked, null, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiDiscoverDialog.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////
    
  public BWifiDiscoverDialog(BWidget owner, String title, BDiscoverPreferences preferences)
    throws Exception
  {
    super(owner, title, true);
    this.preferences = preferences;
    okCommand = new Ok(this);
    cancelCommand = new Cancel(this);
    okCommand.setEnabled(true);
    cancelCommand.setEnabled(true);
    
    BGridPane options = new BGridPane(1);
    String showUnsupportedCheckBoxText = LexiconText.make(TYPE, "WifiNetworkManager.settings.showUnsupported.checkbox.label").getText(null);
    String showHiddenSsidsCheckBoxText = LexiconText.make(TYPE, "WifiNetworkManager.settings.showHiddenSsids.checkbox.label").getText(null);
    String showDuplicateSsidsCheckBoxText = LexiconText.make(TYPE, "WifiNetworkManager.settings.showDuplicateSsids.checkbox.label").getText(null); 
    showUnsupportedCheckBox = new BCheckBox(showUnsupportedCheckBoxText, preferences.getShowUnsupported());
    options.add("showUnsupportedCheckBox", showUnsupportedCheckBox);
    showHiddenSsidsCheckBox = new BCheckBox(showHiddenSsidsCheckBoxText, preferences.getShowHidden());
    options.add("showHiddenSsidsCheckBox", showHiddenSsidsCheckBox);
    showDuplicateSsidsCheckBox = new BCheckBox(showDuplicateSsidsCheckBoxText, preferences.getShowDuplicate());
    options.add("showDuplicateSsidsCheckBox", showDuplicateSsidsCheckBox);

    this.linkTo(null, showHiddenSsidsCheckBox, BCheckBox.selected, hiddenClicked);    
    this.linkTo(null, showUnsupportedCheckBox, BCheckBox.selected, unsupportedClicked);
    this.linkTo(null, showDuplicateSsidsCheckBox, BCheckBox.selected, duplicateClicked);
      
    BGridPane actions = new BGridPane(2);
    actions.setColumnAlign(BHalign.fill);    
    actions.setUniformColumnWidth(true);
    
    actions.add(null, new BButton(okCommand)); 
    actions.add(null, new BButton(cancelCommand));
    
    BEdgePane edgePane = new BEdgePane(new BBorderPane(options, 20, 50, 10, 50),
                                       new BBorderPane(actions, 10, 10, 10, 10),
                                       null, null, null);
    edgePane.getTop().setLayout(BLayout.FILL);
      
    setContent(edgePane);
  }
  
  public void doEnableOkCommand()
  {
    okCommand.setEnabled(true);
  }
  public void doUnsupportedClicked()
  {
    preferences.setShowUnsupported(showUnsupportedCheckBox.getSelected());
  }
  
  public void doHiddenClicked()
  {
    preferences.setShowHidden(showHiddenSsidsCheckBox.getSelected());
  }
  public void doDuplicateClicked()
  {
    preferences.setShowDuplicate(showDuplicateSsidsCheckBox.getSelected());
  }
  public int getResult() { return dialogResult; }
  
////////////////////////////////////////////////////////////////
// Commands
////////////////////////////////////////////////////////////////

  class Ok
      extends Command
  {
    Ok(BWidget owner)
    {
      super(owner, BWifiDiscoverDialog.this.getLexicon().getText("networkdiscover.dialog.ok"));
    }
  
    public CommandArtifact doInvoke()
    {
      BWifiDiscoverDialog.this.dialogResult = 1;
      BWifiDiscoverDialog.this.close(); 
      return null;
    }
  }
  
  class Cancel
      extends Command
  {
    Cancel(BWidget owner)
    {
      super(owner, BWifiDiscoverDialog.this.getLexicon().getText("networkdiscover.dialog.cancel"));
    }
  
    public CommandArtifact doInvoke()
    {
      BWifiDiscoverDialog.this.dialogResult = 2;
      BWifiDiscoverDialog.this.close(); 
      return null;
    }
  }

////////////////////////////////////////////////////////////////
// Events
////////////////////////////////////////////////////////////////

  @Override
  public void windowClosing(BWindowEvent event)
  {
    super.windowClosing(event);    
    cancelCommand.invoke();    
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  Command       okCommand;  
  Command       cancelCommand;   
  int           dialogResult;
  BCheckBox     showUnsupportedCheckBox;
  BCheckBox     showHiddenSsidsCheckBox;
  BCheckBox     showDuplicateSsidsCheckBox;
  BDiscoverPreferences preferences;
}
