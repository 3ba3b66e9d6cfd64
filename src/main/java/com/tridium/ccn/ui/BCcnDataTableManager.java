package com.tridium.ccn.ui;

import com.tridium.ccn.components.BCcnTableEntry;
import com.tridium.ccn.components.BCcnTableList;
import com.tridium.ccn.job.BCcnLearnDataTablesJob;
import com.tridium.ccn.tables.BCcnDataTable;
import com.tridium.ccn.tables.BCcnDataTableWithTimeSchedule;
import com.tridium.ccn.tables.BCcnPocTable;
import com.tridium.ccn.tables.BCcnTable;
import com.tridium.ccn.tables.BCcnTableGroup;

import javax.baja.driver.BDevice;
import javax.baja.driver.ui.point.PointController;
import javax.baja.driver.ui.point.PointState;
import javax.baja.gx.BImage;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrState;
import javax.baja.workbench.mgr.MgrTypeInfo;
import javax.baja.workbench.mgr.folder.BFolderManager;
import javax.baja.workbench.mgr.folder.FolderController;

import java.util.ArrayList;
import java.util.List;

/**
 * BCcnDataTableManager.
 */
@NiagaraType(
  agent = @AgentOn(  
      types = { "ccn:CcnPocTable" },
      requiredPermissions = "r"
      )
)
public class BCcnDataTableManager
  extends BFolderManager
{

// <editor-fold defaultstate="collapsed" desc=" Niagara runtime type information ">

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////  

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnDataTableManager.class);

// </editor-fold>
  
////////////////////////////////////////////////////////////////
// otherMethods
////////////////////////////////////////////////////////////////  

  public BCcnPocTable getPocTable()
  {
    BObject owner = (BObject)getCurrentValue();
    if(owner instanceof BCcnPocTable)
    {
      return(BCcnPocTable)owner;
    }
    else
    {
      return null;
    }
  }
  
////////////////////////////////////////////////////////////////
// BFolderManager overrides/implements
////////////////////////////////////////////////////////////////  

  @Override
  public void doLoadValue(BObject obj, Context cx)
  {
    super.doLoadValue(obj, cx);
    updateLearnData();
  }
  
  void updateLearnData()
  {
    try
    {
      BCcnTableEntry[] dataTables = (BCcnTableEntry[]) (getPocTable().getLearnedDataTables().getChildren(BCcnTableEntry.class));
      if(dataTables != null && dataTables.length > 0)
      {
        for(int i = 0; i < dataTables.length; i++ )
        {
          dataTables[i].lease();
        }
      }
      getLearn().updateRoots(dataTables);
    }
    catch (Exception e)
    {
    }
  }
// <editor-fold defaultstate="collapsed" desc=" BFolderManager overrides/implements ">
  // Overrides
  protected MgrModel makeModel()
  {
    return new TridiumCCNDataTableModel(this);
  }

  protected MgrController makeController()
  {
    return new TridiumCCNDataTableController(this);
  }

  protected MgrLearn makeLearn()
  {
    return new TridiumCCNDataTableLearn(this);
  }

  protected MgrState makeState()
  {
    return new TridiumCCNDataTableState();
  }

// </editor-fold>

///////////////////////////////////////////////////////////////
// State
///////////////////////////////////////////////////////////////
  
  static class TridiumCCNDataTableState
    extends PointState
  {

    boolean isAllDescendants;
    MgrController controller;

    protected void restoreForType(BAbstractManager manager)
    {
      MgrController controller = null;
      if(manager.getController() instanceof FolderController)
      {
        controller = ( FolderController) manager.getController();
        ((FolderController)controller).allDescendants.setSelected(isAllDescendants);
      }
      else if(manager.getController() instanceof PointController)
      {
        controller = ( PointController) manager.getController();
        ((PointController)controller).allDescendants.setSelected(isAllDescendants);
      }
    }

    protected void saveForType(BAbstractManager manager)
    {
      MgrController controller = null;
      if(manager.getController() instanceof FolderController)
      {
        controller = ( FolderController) manager.getController();
        isAllDescendants = ((FolderController)controller).allDescendants.isSelected();
      }
      else if(manager.getController() instanceof PointController)
      {
        controller = ( PointController) manager.getController();
        isAllDescendants = ((PointController)controller).allDescendants.isSelected();
      }
    }
  }  
  
////////////////////////////////////////////////////////////////
// Model
////////////////////////////////////////////////////////////////  

  class TridiumCCNDataTableModel extends MgrModel
  {
    TridiumCCNDataTableModel(BFolderManager manager)
    {
      super(manager);
    }

    public TridiumCCNDataTableModel( BCcnTableEntry[] initList )
    {
      super(null);
    }

    
    protected MgrColumn[] makeColumns()
    {
      
      return cols;
    }

    public MgrTypeInfo[] getNewTypes()  
    {
      return MgrTypeInfo.makeArray(BCcnTable.TYPE);
    }
    
  }

////////////////////////////////////////////////////////////////
// Learn
////////////////////////////////////////////////////////////////

  class TridiumCCNDataTableLearn
    extends MgrLearn
  {
    TridiumCCNDataTableLearn(BFolderManager mgr)
    {
      super(mgr);
    }

    protected MgrColumn[] makeColumns()
    {
      return new MgrColumn[]{
        new MgrColumn.Prop(BCcnTableEntry.tableName),
        new MgrColumn.Prop(BCcnTableEntry.tableType),
        new MgrColumn.Prop(BCcnTableEntry.tableTypeString)
        };
    }

    public MgrTypeInfo[] toTypes(Object discovery)
    {
      return MgrTypeInfo.makeArray(BCcnTableEntry.TYPE);
    }

    public void toRow(Object discovery, MgrEditRow row)
    {
      BCcnTableEntry learnEntry = (BCcnTableEntry)discovery;
      BCcnTable table = (BCcnTable)row.getTarget();
      table.setTableName(learnEntry.getTableName().trim());
      table.setTableType(learnEntry.getTableType());
      table.setTableTypeString(learnEntry.getTableTypeString());
      
      row.setDefaultName(learnEntry.getTableName());
    }

    @Override
    public void jobComplete(BJob job)
    {
      super.jobComplete(job);
      if(job instanceof BCcnLearnDataTablesJob )
      {
        updateLearnData();
      }
    }

    public final boolean isExisting(Object discovered, BComponent db)
    {
      if (!(db instanceof BCcnTable))
      {
        return false;
      }

      BCcnTableEntry learnedTable = (BCcnTableEntry) discovered;
      BCcnTable table = ((BCcnTable) db);
      boolean exists = false;
      if(learnedTable.getTableName().equalsIgnoreCase(table.getTableName()) && (learnedTable.getTableNum() == table.getTableNum()) &&
         (learnedTable.getTableInstance() == table.getTableInstance()) && (learnedTable.getTableType() == table.getTableType()))
      {
        exists = true;
      }

      return exists;
    }

    public final BImage getIcon(Object d)
    {
      return tableImage;
    }
    
  }

////////////////////////////////////////////////////////////////
// Controller
////////////////////////////////////////////////////////////////

  class TridiumCCNDataTableController
    extends MgrController
  {
    TridiumCCNDataTableController(BFolderManager mgr)
    {
      super(mgr);
      newCommand.setEnabled(true);
    }

    public CommandArtifact doDiscover(Context cx) throws Exception
    {
      super.doDiscover(cx);
      
      BCcnTableEntry[] learnedDataTables = (BCcnTableEntry[]) (getPocTable().getLearnedDataTables().getChildren(BCcnTableEntry.class));
      if( learnedDataTables.length > 0)
      {
        getPocTable().getLearnedDataTables().removeAll();
      }
      
      BCcnPocTable ccnTable = getPocTable();
      if (ccnTable == null)
      {
        throw new Exception("Network null, can not discover devices");
      }

      // submit the data table discovery job
      discover.setEnabled(false);
      BOrd ordToDiscoveryJob = ccnTable.submitDataTableDiscoveryJob();
      getLearn().setJob(ordToDiscoveryJob);
      return null;
    }

    public CommandArtifact doAdd(Object[] discovery, Context cx) throws Exception
    {
      // Check for existing tables
      boolean isExisting = false;

      Object[] disSelRows = getLearnTable().getSelectedObjects();
      List<BCcnTableEntry> createList = new ArrayList<>();

      for (int i=0; i < disSelRows.length; i++)
      {
        isExisting = false;
        if(getLearn().getExisting(disSelRows[i]) != null)
        {
          isExisting = true;
        }
       
        if (!isExisting)
        {
          createList.add(( BCcnTableEntry )discovery[i]);
        }
      }

      BCcnTableList tableTable = new BCcnTableList(createList.toArray(new BCcnTableEntry[0]));

      BCcnPocTable pocTable = getPocTable();
      if(pocTable == null)
      {
        throw new Exception("Device is null, can not add tables");
      }

      // submit the add data tables job
      if( tableTable.getTableList().length > 0)
      {
        BOrd ordToAddDataTablesJob = pocTable.submitAddDataTablesJob(tableTable);
        getLearn().setJob(ordToAddDataTablesJob);
      }
      else
      {
          BDialog.message(null,"The selected table/s are already added to " +
                  "station database");
      }
      return null;
    }

    public void updateCommands()
    {
      super.updateCommands();
      // no discovery inside a table group
      if( getCurrentValue() instanceof BCcnTableGroup)
      {
        discover.setEnabled(false);
      }
    }
  }
  
  
  MgrColumn  colName  = new MgrColumn.Name();
  MgrColumn  colType  = new MgrColumn.Type();
  MgrColumn  colStatus  = new MgrColumn.Prop(BDevice.status);
  MgrColumn  colEnabled  = new MgrColumn.Prop(BDevice.enabled,3);
  MgrColumn  colHealth  = new MgrColumn.Prop(BDevice.health,0);
  MgrColumn  colTablename  = new MgrColumn.Prop(BCcnTable.tableName,1);
  MgrColumn  colTableTypeString  = new MgrColumn.Prop(BCcnTable.tableTypeString,4);
  MgrColumn  colTableType  = new MgrColumn.Prop(BCcnTable.tableType,4);
  MgrColumn[] cols = {colName, colTablename, colTableType, colTableTypeString};

  BCcnTableEntry learnEntry;
  BCcnTableEntry table;
  BCcnDataTable dataTable = null;
  BCcnDataTableWithTimeSchedule dataTableWithTimeSchedule = null;
  
  private static final BImage tableImage = BImage.make("module://ccn/images/CcnTable.png");
  
}
