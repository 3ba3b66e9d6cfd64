package com.tridium.lonIp.ui;

import com.tridium.lonIp.datatypes.BChannelMember;
import com.tridium.lonIp.datatypes.BIpChannel;
import com.tridium.lonworks.util.LonStringUtil;
import com.tridium.nre.platform.OperatingSystemEnum;

import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.folder.BFolderManager;
import javax.baja.workbench.mgr.folder.FolderController;

@NiagaraType(agent = @AgentOn(types = { "lonIp:IpChannel" }))
public class BMemberManager extends BFolderManager
{
//region Niagara Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMemberManager.class);
//endregion
//-------------------------------------------------------------------------
  @Override
  protected MgrModel makeModel()
  {
    return new MemberModel(this);
  }

  @Override
  protected MgrController makeController()
  {
    return new MemberController(this);
  }

  protected void init()
  {
    super.init();

    ((FolderController)getController()).allDescendants.setSelected(true);
  }
//-------------------------------------------------------------------------
  @Override
  public void doLoadValue(BObject value, Context cx)
  {
    try
    {
      super.doLoadValue(value, cx);
    }
    catch (Throwable e)
    {
      System.out.println(e);
    }
    registerForComponentEvents((BIpChannel) value, 1); 
  }
  public class MemberController extends FolderController
  {
    public MemberController(BFolderManager manager)
    {
      super(manager);
      newFolder.setFlags(0); //disable
      allDescendants.setFlags(0);
      browse = new Browse(manager);
      browse.setFlags(7);
    }

    protected IMgrCommand[] makeCommands()
    {
      return new IMgrCommand[] { newCommand, edit, cancel, add, browse };
    }
//-------------------------------------------------------------------------
    public MgrEdit makeEdit(String title)
    {
      return new MgrEdit(getManager(), title)
      {
        public BComponent getAddContainer()
        {
          return ((BIpChannel) getManager().getCurrentValue()).getMemberTable();
        }
      };
    }
//-------------------------------------------------------------------------
    public void updateCommands()
    {
       super.updateCommands();
       browse.setEnabled(getSelectedRows().length > 0);
    }

    public final MgrCommand browse;
  }

//-------------------------------------------------------------------------
// Browse
//-------------------------------------------------------------------------

  class Browse extends MgrController.MgrCommand
  {
    Browse(BWidget owner)
    {
      super(owner, lex(), "commands.browse"); 
    }
    
    public CommandArtifact doInvoke()
      throws Exception
    {
      return doBrowse();
    }
  }
  
  public CommandArtifact doBrowse()
  {
    if (HEADLESS)
      throw new UnsupportedOperationException("Display required to launch external application");

    BComponent[] a = getModel().getTable().getSelectedComponents();
    if (a.length == 0)
      return null;
    else
    {
      // only handles one at a time right now
      BChannelMember cm = (BChannelMember) a[0];
      try
      {
        if (OperatingSystemEnum.isOS(OperatingSystemEnum.linux))
        {
          ProcessBuilder pb = new ProcessBuilder("xdg-open", "http://" + cm.getIpUcAddress());
          pb.start();
        }
        else if (OperatingSystemEnum.isOS(OperatingSystemEnum.windows))
        {

          ProcessBuilder pb = new ProcessBuilder("cmd.exe", "/c", "start", "http://" + cm.getIpUcAddress());
          pb.start();
        }
        else
          throw new IllegalStateException("Unknown OS " + OperatingSystemEnum.getOS());
      }
      catch (Throwable e)
      {
        System.out.println(e);
      }
    }
    
    return null;
  }


  public void handleComponentEvent(BComponentEvent event)
  {
    BComponent srcCmp = event.getSourceComponent();

    switch(event.getId())
    {
      case 5:
        if ((srcCmp == getCurrentValue()) && (event.getSlot() == BIpChannel.statusResponse))
        {
          String s = ((BString) event.getValue()).getString();
          String[] sa = LonStringUtil.getStringArray(s);

          Array<BWidget> a = new Array<BWidget>(BWidget.class);
          for (int i = 1; i < sa.length; i++)
            a.add(new BLabel(sa[i]));

          BGridPane gp = new BGridPane(2, a.trim());
          BDialog.open(this, "Status for " + sa[0], gp, 1, BDialog.INFO_ICON);
        }
        break;
      default:
        break;
    }
    super.handleComponentEvent(event);
  }
//-------------------------------------------------------------------------
  static final UiLexicon lex = UiLexicon.makeUiLexicon(BMemberManager.class);
  public static UiLexicon lex() { return lex; }
  private static final boolean HEADLESS = AccessController.doPrivileged(
    new PrivilegedAction<Boolean>()
    {
      public Boolean run()
      {
        return Boolean.getBoolean("java.awt.headless");
      }
    });
}
