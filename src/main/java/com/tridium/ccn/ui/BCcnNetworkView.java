package com.tridium.ccn.ui;

import com.tridium.ccn.BCcnNetwork;
import com.tridium.workbench.propsheet.BFieldEditorSheet;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BFrame;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.BTitlePane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbPlugin;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.view.BWbComponentView;

@NiagaraType(
  agent = @AgentOn
  (
    types = "ccn:CcnNetwork",
    requiredPermissions = "r"
  )
)
public class BCcnNetworkView
  extends BWbComponentView
{
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnNetworkView.class);

  BFieldEditorSheet sheet;
  BCcnNetwork objNetwork;
  final BFrame frameObj = new BFrame();
              
  public void build()
  {              
    sheet = new BFieldEditorSheet();
    linkTo(sheet, BWbPlugin.pluginModified, setModified);
    linkTo(sheet, BWbPlugin.actionPerformed, actionPerformed);
    BWbShell shell = getWbShell();

    if  (shell != null) {
      BGridPane buttons = new BGridPane(2);
      buttons.setColumnAlign(BHalign.fill);
      buttons.setUniformColumnWidth(true);
      buttons.add(null, new BButton(shell.getRefreshCommand()));
      buttons.add(null, new BButton(shell.getSaveCommand()));

      BEdgePane edge = new BEdgePane();
      edge.setCenter(sheet);
      edge.setBottom(buttons);
      setContent(new BTitlePane("Property Sheet", edge));
    } else {
      setContent(sheet);
    }
  } 

  @Override
  public void doLoadValue(BObject value, Context cx) {
    build();
    sheet.loadValue(value, cx);
    objNetwork = (BCcnNetwork) value;
  }
    
  @Override
  public BObject doSaveValue(BObject value, Context cx) throws Exception {
    int prevFirstBusNum = ((BCcnNetwork) value).getFirstBusNo();
    int prevLastBusNum = ((BCcnNetwork) value).getLastBusNo();
    int prevLowElemNum = ((BCcnNetwork) value).getLowElemNo();
    int prevHighElemNum = ((BCcnNetwork) value).getHighElemNo();
    BObject newValue = sheet.saveValue(cx);

    if (newValue instanceof BCcnNetwork) {
      BCcnNetwork newValueNetwork = (BCcnNetwork)newValue;
      int newFirstBusNum = newValueNetwork.getFirstBusNo();
	    int newLastBusNum = newValueNetwork.getLastBusNo();
      int newLowElemNum = newValueNetwork.getLowElemNo();
      int newHighElemNum = newValueNetwork.getHighElemNo();
      int newDeviceBusAddr = newValueNetwork.getBusAddress();
      boolean newAlarmAck = newValueNetwork.getAlarmAcknowledger();
      
      String warningTitle = lex.getText("CcnNetworkView.configurationWarningTitle");

      if (prevFirstBusNum != newFirstBusNum &&
          newFirstBusNum > newLastBusNum) {
          BDialog.warning(this, warningTitle, lex.getText("CcnNetworkView.warningFirstBus"));
        newFirstBusNum = prevFirstBusNum;
        newValueNetwork.setFirstBusNo(newFirstBusNum);
      }

      if (prevLastBusNum != newLastBusNum &&
          newLastBusNum < newFirstBusNum) {
          BDialog.warning(this, warningTitle, lex.getText("CcnNetworkView.warningLastBus"));
        newLastBusNum = prevLastBusNum;
        newValueNetwork.setLastBusNo(newLastBusNum);
      }

      if (prevLowElemNum != newLowElemNum &&
          newLowElemNum > newHighElemNum) {
          BDialog.warning(this, warningTitle, lex.getText("CcnNetworkView.warningLowElement"));
        newLowElemNum = prevLowElemNum;
        newValueNetwork.setLowElemNo(newLowElemNum);
      }

      if (prevHighElemNum != newHighElemNum &&
          newHighElemNum < newLowElemNum) {
          BDialog.warning(this, warningTitle, lex.getText("CcnNetworkView.warningHighElement"));
        newHighElemNum = prevHighElemNum;
        newValueNetwork.setHighElemNo(newHighElemNum);
      }

      if (newAlarmAck && newDeviceBusAddr != 0) {
          BDialog.warning(this, warningTitle, lex.getText("CcnNetworkView.warningAlarmAcknowledger"));
          newValueNetwork.setAlarmAcknowledger(false);
      }
    }
    
    sheet.loadValue(newValue, cx);

    if (newValue instanceof BCcnNetwork) {
      objNetwork = (BCcnNetwork)newValue;
    }
    
    return newValue;
  }     

  private static final Lexicon lex = Lexicon.make(BCcnNetworkView.class);

}
