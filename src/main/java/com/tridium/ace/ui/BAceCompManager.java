package com.tridium.ace.ui;

import com.tridium.ace.BAceNetwork;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.sys.BAceApp;
import com.tridium.ace.sys.BAceFolder;
import com.tridium.driver.util.DrUtil;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;
import javax.baja.workbench.mgr.folder.BFolderManager;
import javax.baja.workbench.mgr.folder.FolderController;
import javax.baja.workbench.mgr.folder.FolderModel;

@NiagaraType(agent= @AgentOn(types = {"ace:AceApp", "ace:AceFolder"}))
public class BAceCompManager
  extends BFolderManager
{

/*-
 class BAceCompManager
 {
 }
 -*/
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE -------------- +*/
//@formatter:off
  /** @generated code -- DO NOT MODIFY */
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** @generated code -- DO NOT MODIFY */
  @Generated
  public static final Type TYPE = Sys.loadType(BAceCompManager.class); 
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  
  
 
  
  protected MgrModel makeModel()
  {
    return new CompModel(this);
  }

  protected MgrController makeController()
  {
    return new CompController(this);
  }
  
  
  public class CompController
      extends FolderController
  {
    
    CompController(BAceCompManager manager)
    {
      super(manager);
      forceExeOrder = new ForceExeOrder(manager);
      forceExeOrder.setFlags(7);
    }
    
    public final MgrController.MgrCommand forceExeOrder;
    
    protected IMgrCommand[] makeCommands()
    {
      return append(super.makeCommands(), new IMgrCommand[] { forceExeOrder });
    }

  }
  
  /**
   * Forces the owning app to recompute the execution order.
   */
  class ForceExeOrder
    extends MgrController.MgrCommand
  {
    ForceExeOrder(BWidget owner)
    {
      super(owner, BAceNetwork.LEX, "comp.commands.forceExeOrder");
    }

    public CommandArtifact doInvoke() throws Exception
    {
      return doForceExe();
    }
  }
  
  public CommandArtifact doForceExe()
  {
    BComponent c = (BComponent) getTarget();
    BAceApp app = (c instanceof BAceApp) ? (BAceApp) c
                  : (BAceApp) DrUtil.getParent(c, BAceApp.TYPE);
    
    app.forceExeOrder();
    return null;
  }
  
  
  /////////////////////////////////////////////
  // Model
  /////////////////////////////////////////////
  public class CompModel
      extends FolderModel
  {
    
    CompModel(BAceCompManager manager)
    {
      super(manager);
    }
    
    public MgrTypeInfo[] getNewTypes()
    {
      TypeInfo[] types = {
        BAceComponent.TYPE.getTypeInfo(),
      };
      return MgrTypeInfo.makeArray(types);
    }

    protected MgrColumn[] makeColumns()
    {
      return cols;
    }

    public Type[] getIncludeTypes()
    {
      return new Type[] { BAceComponent.TYPE };
    }

    public Type getFolderType()
    {
      return BAceFolder.TYPE;
    }
  }
  
  
  /////////////////////////////////////////////
  // Columns
  /////////////////////////////////////////////
 
  
  // These two columns are doing basically the same thing, so I wrote the same code in 2 places..
  /**
   * Exe level. Will show 1 more than from component. 
   * Will process user input but will set 1 less in component.
   */
  public static class LevelColumn
      extends MgrColumn
  {
    
    public LevelColumn()
    {
      super("Level", 1);
    }
    
    public Object get(Object target)
    {
      BAceComponent cp = (BAceComponent) target;
      int level = cp.getExeParam().getLevel();
      return BInteger.make(level + 1);
    }

    public BValue load(MgrEditRow row)
    {
      return (BValue) get(row.getTarget());
    }
    
    public void save(MgrEditRow row, BValue value, Context cx)
    {
      BAceComponent cp = (BAceComponent) row.getTarget();
      int level = (((BInteger) value).getInt() ) - 1;
      cp.setLevel(level, cx);
    }

    public BWbEditor toEditor(MgrEditRow[] row, int col, BWbEditor e)
    {
      BWbEditor editor = e;
      BValue v = row[0].getCell(col);
      if (editor == null) editor = BWbFieldEditor.makeFor(v);
      editor.loadValue(v);
      return editor;
    }

    public void fromEditor(MgrEditRow[] row, int col, BWbEditor editor) throws Exception
    {
      fromFieldEditor(row, col, editor, null);
    }
  }

  /**
   * Exe Order. 
   * Process user input, and sets value directly in component. 
   * Value matches component, nothing odd about it.
   */
  public static class OrderColumn
      extends MgrColumn
  {
    
    public OrderColumn()
    {
      super("Order", 1);
    }
    
    public Object get(Object target)
    {
      BAceComponent cp = (BAceComponent) target;
      return BInteger.make(cp.getExeParam().getExecOrder());
    }

    public BValue load(MgrEditRow row)
    {
      return (BValue) get(row.getTarget());
    }
    
    public void save(MgrEditRow row, BValue value, Context cx)
    {
      BAceComponent cp = (BAceComponent) row.getTarget();
      int order = ((BInteger) value).getInt();
      cp.setExecOrder(order, cx);
    }

    public BWbEditor toEditor(MgrEditRow[] row, int col, BWbEditor e)
    {
      BWbEditor editor = e;
      BValue v = row[0].getCell(col);
      if (editor == null) editor = BWbFieldEditor.makeFor(v);
      editor.loadValue(v);
      return editor;
    }

    public void fromEditor(MgrEditRow[] row, int col, BWbEditor editor) throws Exception
    {
      fromFieldEditor(row, col, editor, null);
    }
  }

 
  /////////////////////////////////////////////
  // Fields
  /////////////////////////////////////////////

  // Columns: name, objectId, exeLevel, exeOrder
  MgrColumn colName = new MgrColumn.Name();
  MgrColumn colObjectId = new MgrColumn.PropPath("ObjectId", new Property[] {  BAceComponent.objectId }, 4);
  MgrColumn colExeLevel = new LevelColumn();
  MgrColumn colExecOrder = new OrderColumn();
  MgrColumn[] cols = { colName, colObjectId, colExeLevel, colExecOrder};
 
}
