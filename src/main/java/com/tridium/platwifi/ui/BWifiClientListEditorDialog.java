package com.tridium.platwifi.ui;

import com.tridium.platform.daemon.BDaemonSession;
import com.tridium.platwifi.BWifiClientListEntry;
import com.tridium.platwifi.BWifiClientListVector;
import com.tridium.platwifi.BWifiPlatformService;
import com.tridium.platwifi.WifiUtil;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLayout;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;

/**
 *
 * BWifiClientListEditorDialog is a modal dialog which displays clients which
 * are connected to an access point owner.
 *
 */
@NiagaraType
public class BWifiClientListEditorDialog
  extends BDialog
{
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BWifiClientListEditorDialog.class);

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////
    
  public BWifiClientListEditorDialog(BWidget owner, String title)
    throws Exception
  {
    super(owner, title, true);
      
    okCommand = new Ok(this);
    okCommand.setEnabled(true);

    BGridPane actions = new BGridPane(1);
    actions.setColumnAlign(BHalign.center);    
    actions.setUniformColumnWidth(true);
    
    actions.add(null, new BButton(okCommand));
    
    displayPane = new BGridPane();
    displayPane.setColumnCount(1);
    displayPane.setHalign(BHalign.center);
    displayPane.setRowGap(5.0);
    displayPane.setColorRows(true);
     
    BBorderPane borderedDisplayPane = new BBorderPane(displayPane, 5, 5, 5, 5);

  BEdgePane edgePane = new BEdgePane(borderedDisplayPane,
                                       new BBorderPane(actions, 10, 10, 10, 10),
                                       null, null, null);
    edgePane.getTop().setLayout(BLayout.FILL);
      
    setContent(new BScrollPane(edgePane));
    
    refreshSettings();
  }  
  
  private void refreshSettings()
    throws Exception
  {
    
    BWifiAccessPointManager manager = (BWifiAccessPointManager)getOwner(); 
    BWifiClientListVector clients = new BWifiClientListVector();
    if (manager.getWifiDaemonSession() != null)
    {
  	  sessionToUse = manager.getWifiDaemonSession();
      serviceToUse = null;
      //first fetch the client list for the current device
      WifiUtil.clientListFromSession(clients, manager.wifiDaemonSession); 
  	  //populate the dialog with the current list of clients
      BWifiClientListEntry[] entries = (BWifiClientListEntry[]) clients.getChildren(BWifiClientListEntry.class);
      for(int i = 0; i < entries.length; i++)
      {
        StringBuilder sb = new StringBuilder();
        sb.append(" ").append(entries[i].getMac());
        sb.append(" connected for ").append(entries[i].getTime()).append(" secs");
        displayPane.add("entry" + i, new BTextField(sb.toString(), 44, false));
      }
      relayout();  
    }
    else if (manager.getWifiPlatformService() != null)
    {
      serviceToUse = manager.getWifiPlatformService();
      sessionToUse = null;
    }
    else
    {
      throw new IllegalStateException("Could not find Wifi station platform service or daemon session");
    }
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
      super(owner, BWifiClientListEditorDialog.this.getLexicon().getText("clientlist.dialog.ok"));
    }
  
    public CommandArtifact doInvoke()
    {
      BWifiClientListEditorDialog.this.dialogResult = 1;
      BWifiClientListEditorDialog.this.close(); 
      return null;
    }
  }
  
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  Command       okCommand;
  
  int           dialogResult;
  
  BDaemonSession    sessionToUse  = null;
  BWifiPlatformService  serviceToUse  = null;
  
  BGridPane       displayPane;
}
