package com.tridium.platwifi.ui;

import com.tridium.platform.daemon.BDaemonSession;
import com.tridium.platwifi.BHapdHwModeEnum;
import com.tridium.platwifi.BHtCapabilityEnum;
import com.tridium.platwifi.BWifiChannelListEntry;
import com.tridium.platwifi.BWifiChannelListVector;
import com.tridium.platwifi.BWifiPlatformService;
import com.tridium.platwifi.BWifiSettings;
import com.tridium.platwifi.WifiUtil;
import com.tridium.ui.util.LabelUtil;
import com.tridium.workbench.fieldeditors.BFrozenEnumFE;

import java.util.ArrayList;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLayout;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.util.LexiconText;
import javax.baja.workbench.CannotSaveException;

@NiagaraType
/*
 Dialog for editing the access point hardware mode, HT capability and channel
 */
@NiagaraActions({@NiagaraAction(name = "enableOkCommand"),@NiagaraAction(name = "disableOkCommand"),@NiagaraAction(name = "modeModified"),@NiagaraAction(name = "capabilityModified"),@NiagaraAction(name = "channelModified")})
public class BWifiChannelListVectorEditorDialog extends BDialog
{

@Generated
public void enableOkCommand()
{
  invoke(enableOkCommand, null, null);
}

@Generated
public static final Action enableOkCommand = newAction(0, null);

@Generated
public void disableOkCommand()
{
  invoke(disableOkCommand, null, null);
}

@Generated
public static final Action disableOkCommand = newAction(0, null);

@Generated
public void modeModified()
{
  invoke(modeModified, null, null);
}

@Generated
public static final Action modeModified = newAction(0, null);

@Generated
public void capabilityModified()
{
  invoke(capabilityModified, null, null);
}

@Generated
public static final Action capabilityModified = newAction(0, null);

@Generated
public void channelModified()
{
  invoke(channelModified, null, null);
}

@Generated
public static final Action channelModified = newAction(0, null);

@Generated
public Type getType() { return TYPE; }

@Generated
public static final Type TYPE = Sys.loadType(BWifiChannelListVectorEditorDialog.class);

  Command okCommand;
  Command cancelCommand;
  int dialogResult;
  
  public BWifiChannelListVectorEditorDialog(BWidget owner, String title, BWifiSettings wifiSettings)
  throws Exception
  {  
    super(owner, title, true);
    this.wifiSettings = wifiSettings;
    okCommand = new BWifiChannelListVectorEditorDialog.Ok(this);
    cancelCommand = new BWifiChannelListVectorEditorDialog.Cancel(this);
    okCommand.setEnabled(false);
    cancelCommand.setEnabled(true);
  
    BGridPane actions = new BGridPane(2);
    actions.setColumnAlign(BHalign.fill);
    actions.setUniformColumnWidth(true);
    actions.add(null, new BButton(okCommand));
    actions.add(null, new BButton(cancelCommand));
    
    BGridPane settings = new BGridPane(2);
    settings.setColumnAlign(BHalign.fill);
    settings.setUniformColumnWidth(true);

    modeFE = new BFrozenEnumFE();
    capabilitiesFE = new BFrozenEnumFE();
    channnelDropDown = new BListDropDown();
    
    LabelUtil.addLabelWidgetPair(settings, LexiconText.make(BWifiChannelListVectorEditorDialog.TYPE,"radioConfig.dialog.mode.label"), modeFE);
    LabelUtil.addLabelWidgetPair(settings, LexiconText.make(BWifiChannelListVectorEditorDialog.TYPE,"radioConfig.dialog.capability.label"), capabilitiesFE);
    LabelUtil.addLabelWidgetPair(settings, LexiconText.make(BWifiChannelListVectorEditorDialog.TYPE,"radioConfig.dialog.channel.label"), channnelDropDown);
    
    linkTo(null, modeFE, BFrozenEnumFE.pluginModified, modeModified);
    linkTo(null, capabilitiesFE, BFrozenEnumFE.pluginModified, capabilityModified);
    linkTo(null, channnelDropDown, BListDropDown.valueModified, channelModified);
 
    BEdgePane edgePane = new BEdgePane(new BBorderPane(settings, 10, 10, 10, 10), new BBorderPane(actions, 10, 10, 10, 10), null, null, null);
    edgePane.getTop().setLayout(BLayout.FILL);
  
    setContent(new BScrollPane(edgePane));
    refreshSettings();
  }
  
  private void refreshSettings() throws Exception
  {
    manager = (BWifiAccessPointManager)getOwner();
    BHapdHwModeEnum mode = wifiSettings.getSapHwMode();
    BHtCapabilityEnum capabilities = wifiSettings.getSapHtCapab();
    modeFE.loadValue(mode);
    capabilitiesFE.loadValue(wifiSettings.getSapHtCapab());
    countries = new ArrayList<BString>();
     
    channels = new BWifiChannelListVector();
    if (manager.getWifiDaemonSession() != null)
    {
      sessionToUse = manager.getWifiDaemonSession();
      serviceToUse = null;
    
      String cc = WifiUtil.countryCodeFromSession(sessionToUse);
      BString.make(cc);
      // load the channels for the session's country code
      WifiUtil.channelListFromSession(channels,sessionToUse,cc);
      BList channelList = channnelDropDown.getList();
      populateChannelList(mode, capabilities, channelList, wifiSettings.getSapChannel());
    }
    else if (manager.getWifiPlatformService() != null)
    {
      serviceToUse = manager.getWifiPlatformService();
      sessionToUse = null;
    }
    else throw new IllegalStateException("Could not find Wifi station platform service or daemon session");
  }

  private void populateChannelList(BHapdHwModeEnum mode, BHtCapabilityEnum capabilities, BList list, int currentChannel)
  {
     // Get the channels allowed by this mode
    list.removeAllItems();
    BWifiChannelListEntry entry;
    try
    {
      SlotCursor<Property>c = channels.loadSlots().getProperties();
      while (c.next(BWifiChannelListEntry.class))
      {
        entry = (BWifiChannelListEntry)c.get();
        switch(mode.getOrdinal())
        {
        case 1:
          if (entry.getBand().getOrdinal()!=0)
          list.addItem(BInteger.make(entry.getChannel()));
          break;
        case 2:
        case 3:
          if (entry.getBand().getOrdinal()==0)
          list.addItem(BInteger.make(entry.getChannel())); 
          break;
        default:
          // with ht40 capabilities only a fixed set of channels is offered
          if ( capabilities.equals(BHtCapabilityEnum.ht40) || capabilities.equals(BHtCapabilityEnum.ht20ht40))
          {
            switch(entry.getChannel())
            {
              case 40:
              case 48:
              case 56:
              case 64:
              case 104:
              case 112:
              case 120:
              case 128:
              case 136:
              case 153:
              case 161:
                list.addItem(BInteger.make(entry.getChannel()));
            }
          }
          else list.addItem(BInteger.make(entry.getChannel()));
          break;
        }
        if (currentChannel==entry.getChannel())
          list.setSelectedIndex(list.getItemCount()-1);
      }   
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    if (list.getSelectedItem()==null) list.setSelectedIndex(0);
    else
    {
      BInteger bint = (BInteger)list.getSelectedItem();
      if (bint.getInt()!=currentChannel) list.setSelectedIndex(0);    
    }
  }
  
  public final void doModeModified() throws Exception
  {
    BHapdHwModeEnum mode = (BHapdHwModeEnum)modeFE.saveValue();
    if (!mode.equals(BHapdHwModeEnum.ieee802_11n))
    {
      capabilitiesFE.loadValue(BHtCapabilityEnum.ht20);
      capabilitiesFE.setReadonly(true);
    }
    else capabilitiesFE.setReadonly(false);
    BHtCapabilityEnum cap = (BHtCapabilityEnum)capabilitiesFE.saveValue();
    BList list = channnelDropDown.getList();
    if (list.getItemCount()>0)
    {
      int selectedChannel = ((BInteger)list.getSelectedItem()).getInt();
      populateChannelList(mode, cap, channnelDropDown.getList(),selectedChannel);
      enableOkCommand();
    }
    else disableOkCommand();
    repaint();
  }

  public void doCapabilityModified() throws Exception
  {
    doModeModified();
  }

  public void doChannelModified() throws Exception
  {
    doModeModified();
  }

  public void doEnableOkCommand()
  {
    okCommand.setEnabled(true);
  }

  public void doDisableOkCommand()
  {
    okCommand.setEnabled(false);
  }
  
  public int getResult() { return dialogResult; }
  
  class Ok extends Command
  {
    Ok(BWidget owner)
    {
      super(owner, BWifiChannelListVectorEditorDialog.this.getLexicon().getText("radioConfig.dialog.ok"));
    }

    public CommandArtifact doInvoke()
    {
      try
      {
          BInteger selchannel = (BInteger)channnelDropDown.getSelectedItem();     
          wifiSettings.setSapChannel(selchannel.getInt());

          wifiSettings.setSapHwMode((BHapdHwModeEnum)modeFE.saveValue());
          wifiSettings.setSapHtCapab((BHtCapabilityEnum)capabilitiesFE.saveValue());
          manager.setModified();
      }
      catch (Exception e)
      {
        boolean show=true;
        if (e instanceof CannotSaveException)
        {
          CannotSaveException cse = (CannotSaveException)e;
          if (cse.isSilent()) show=false;
        }
        if (show) BDialog.error(getOwner(),
                    BWifiChannelListVectorEditorDialog.this.getLexicon().getText("radioConfig.dialog.cannotSave.title"),
                    e.getMessage());
        return null;
      }
      dialogResult = 1;
      BWifiChannelListVectorEditorDialog.this.close();
      return null;
    }
  }
  class Cancel extends Command
  {
    Cancel(BWidget owner)
    {
      super(owner, BWifiChannelListVectorEditorDialog.this.getLexicon().getText("radioConfig.dialog.cancel"));
    }

    public CommandArtifact doInvoke()
    {
      dialogResult = 2;
      BWifiChannelListVectorEditorDialog.this.close();
      return null;
    }
  }

  @Override
  public void windowClosing(BWindowEvent event)
  {
    super.windowClosing(event);
    cancelCommand.invoke();
  }
  
  BDaemonSession sessionToUse = null;
  BWifiPlatformService serviceToUse = null;
  BWifiAccessPointManager manager;
  BWifiSettings wifiSettings;
  BFrozenEnumFE modeFE;
  BFrozenEnumFE capabilitiesFE;
  BListDropDown channnelDropDown;
  BWifiChannelListVector channels;
  ArrayList<BString> countries;
  String cachedCC;

}
