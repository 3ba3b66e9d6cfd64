package com.tridium.app.ui;

import javax.baja.app.BApp;
import javax.baja.app.BAppFolder;
import javax.baja.app.BIAppComponent;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;
import javax.baja.workbench.mgr.folder.BFolderManager;
import javax.baja.workbench.mgr.folder.FolderController;
import javax.baja.workbench.mgr.folder.FolderModel;

/**
 * BAppManager is the manager for BApp.
 *
 */
@NiagaraType (
  agent = @AgentOn(
           types = {"app:AppContainer", "app:AppFolder"}
         )
)

public final class BAppManager
  extends BFolderManager
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public javax.baja.sys.Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final javax.baja.sys.Type TYPE = Sys.loadType(BAppManager.class);

////////////////////////////////////////////////////////////////
// MgrModel/FolderModel/FolderController
////////////////////////////////////////////////////////////////

  private class Model extends FolderModel
  {
    private Model()
    {
      super(BAppManager.this);
    }

    protected String makeTableTitle()
    {
      return BAppManager.TYPE.getDisplayName(null);
    }

    protected MgrColumn[] makeColumns()
    {
      return cols;
    }

    public javax.baja.sys.Type getFolderType()
    {
      return BAppFolder.TYPE;
    }

    public javax.baja.sys.Type[] getIncludeTypes()
    {
      return new javax.baja.sys.Type[] { BApp.TYPE, BAppFolder.TYPE };
    }

    public MgrTypeInfo[] getNewTypes()
    {
      return MgrTypeInfo.makeArray(BApp.TYPE);
    }
  }

  private class Controller extends FolderController
  {
    private Controller()
    {
      super(BAppManager.this);
      allDescendants.setFlags(7);
    }

    public void cellDoubleClicked(BMgrTable table, BMouseEvent event, int row, int col)
    {
      BComponent comp = table.getComponentAt(row);
      final BWbShell shell = getWbShell();

      if(comp != null && shell != null)
      {
        final HyperlinkInfo info = new HyperlinkInfo(comp.getNavOrd(), event);
        shell.hyperlink(info);
      }
    }
  }

////////////////////////////////////////////////////////////////
// MgrColumns
////////////////////////////////////////////////////////////////

  private static final class AppComponentDisplayNameMgrCol extends MgrColumn
  {
    private AppComponentDisplayNameMgrCol()
    {
      super(lex.get("appManager.appName"), 0);
    }

    public Object get(Object row)
    {
      return ((BIAppComponent)row).getAppDisplayName(null);
    }
  }

  private static final class AppMgrCol extends MgrColumn.Prop
  {
    private AppMgrCol(Property prop)
    {
      super(prop);
    }

    private AppMgrCol(Property prop, int flags)
    {
      super(prop, flags);
    }

    // only apps show property values; folders show a dash
    public String toDisplayString(Object row, Object value, Context cx)
    {
      return row instanceof BApp ? super.toDisplayString(row, value, cx) : " - ";
    }
  }

////////////////////////////////////////////////////////////////
// makeModel/makeController
////////////////////////////////////////////////////////////////

  protected MgrModel makeModel()
  {
    return new Model();
  }

  protected MgrController makeController()
  {
    return new Controller();
  }


////////////////////////////////////////////////////////////////
// Attribute
////////////////////////////////////////////////////////////////

  private MgrColumn[] cols =
  {
    new MgrColumn.Name(),
    new AppComponentDisplayNameMgrCol(),
    new MgrColumn.Type(0),
    new AppMgrCol(BApp.version),
    new AppMgrCol(BApp.status),
    new AppMgrCol(BApp.enabled, 1),
    new AppMgrCol(BApp.faultCause)
  };

  private static final Lexicon lex = Lexicon.make(BAppManager.class);
}
