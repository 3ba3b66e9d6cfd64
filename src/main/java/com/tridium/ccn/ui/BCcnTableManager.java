package com.tridium.ccn.ui;

import com.tridium.ccn.BCcnDevice;
import com.tridium.ccn.BCcnNetwork;
import com.tridium.ccn.components.BCcnTableEntry;
import com.tridium.ccn.components.BCcnTableList;
import com.tridium.ccn.job.BCcnLearnTablesJob;
import com.tridium.ccn.point.BCcnPointDeviceExt;
import com.tridium.ccn.point.BCcnPointFolder;
import com.tridium.ccn.tables.BCcnTable;
import com.tridium.ccn.tables.BCcnTableGroup;

import java.util.Vector;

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
import javax.baja.ui.event.BMouseEvent;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrState;
import javax.baja.workbench.mgr.MgrTypeInfo;
import javax.baja.workbench.mgr.folder.BFolderManager;
import javax.baja.workbench.mgr.folder.FolderController;

/**
 * BCcnTableManager is the manager view for the tables of a CCN device.
 * It discovers the device's tables and adds selected ones to the station.
 */

@NiagaraType(
  agent = @AgentOn(
    types = {"ccn:CcnPointDeviceExt","ccn:CcnPointFolder","ccn:CcnTableGroup" },
    requiredPermissions = "r"
  )
)
public class BCcnTableManager
    extends BFolderManager
{
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BCcnTableManager.class);

  /*+ ------------------------------------------------------------ +*/
  /*+                          Self/Context                        +*/
  /*+ ------------------------------------------------------------ +*/
  
  public BCcnDevice getDevice()
  {
    return ccnDevice;
  }

  public BCcnNetwork getNetwork()
  {
    return ccnNetwork;
  }

  // Update learn table data from CcnTableEntry objects under CcnDevice
  void updateLearnData()
  {
    try
    {

      BCcnTableEntry [] tables = (BCcnTableEntry[])getDevice().getLearnedTables().getChildren(BCcnTableEntry.class);

      if ((null != tables) && (tables.length > 0))
        for (int i = 0; i < tables.length; i++) {
          tables[i].lease();
        }
      getLearn().updateRoots(tables);
    }
    catch (Exception ignore)
    {
    }
      
  }

  /*+ ------------------------------------------------------------ +*/
  /*+                          Framework                           +*/
  /*+ ------------------------------------------------------------ +*/

  @Override
  public void doLoadValue(BObject obj, Context cx)
  {
    super.doLoadValue(obj, cx);

    if (obj instanceof BCcnPointFolder)
    {
      BCcnPointFolder node = (BCcnPointFolder)obj;

      ccnDevice = node.getCcnDevice();
      ccnNetwork = ccnDevice.getCarrierNetwork();      
    }
    else if (obj instanceof BCcnPointDeviceExt)
    {
      BCcnPointDeviceExt node = (BCcnPointDeviceExt)obj;

      ccnDevice = node.getCcnDevice();
      ccnNetwork = ccnDevice.getCarrierNetwork();      
    }
    
    updateLearnData();
  }

  protected MgrModel makeModel()
    {
      return new TridiumCCNTableModel(this);
    } 

  protected MgrController makeController()
  {
    return new TridiumCCNTableController(this);
  } 

  protected MgrLearn makeLearn()
  {
    return new TridiumCCNTableLearn(this);
  } 

  protected MgrState makeState()
  {
    return new TridiumCCNTableState();
  } 

  
  /*+ ------------------------------------------------------------ +*/
  /*+                             State                            +*/
  /*+ ------------------------------------------------------------ +*/
 
  static class TridiumCCNTableState extends PointState
  {
    protected void restoreForType(BAbstractManager manager) {
      MgrController controller = null;
      if(manager.getController() instanceof FolderController)
      {
        controller = manager.getController();

        ((FolderController)controller).allDescendants.setSelected(isAllDescendants);
      }
      else if(manager.getController() instanceof PointController)
      {
        controller = manager.getController();

        ((PointController)controller).allDescendants.setSelected(isAllDescendants);
      }
    }

    protected void saveForType(BAbstractManager manager)
    {
      MgrController controller = null;
      if(manager.getController() instanceof FolderController)
      {
        controller = manager.getController();

        isAllDescendants = ((FolderController)controller).allDescendants.isSelected();
      }
      else if(manager.getController() instanceof PointController)
      {
        controller = manager.getController();

        isAllDescendants = ((PointController)controller).allDescendants.isSelected();
      }
    }
    
    boolean isAllDescendants;
    MgrController controller;
    
  }

  
  /*+ ------------------------------------------------------------ +*/
  /*+                         Main Table                           +*/
  /*+ ------------------------------------------------------------ +*/

  class TridiumCCNTableModel
    extends MgrModel
  {

    public TridiumCCNTableModel(BFolderManager manager)
    {
      super(manager);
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
  
  /*+ ------------------------------------------------------------ +*/
  /*+                         Learn Fields                            +*/
  /*+ ------------------------------------------------------------ +*/

  class TridiumCCNTableLearn
    extends MgrLearn
  {
    TridiumCCNTableLearn(BFolderManager manager)
    {
      super(manager);
    }

    public final boolean isExisting(Object discovered, BComponent db)
    {
      // Only tables under a table group can match a discovered table
      if (!(db instanceof BCcnTableGroup)) return false;

      BCcnTableEntry learnedTable = (BCcnTableEntry)discovered;
      BCcnTableGroup tableGroup = (BCcnTableGroup)db;
      boolean isExists = false;
      BCcnTable[] table = (BCcnTable[])tableGroup.getChildren(BCcnTable.class);

      // A table exists if name, number, instance and type all match
      for (int i=0; i < table.length ; i++) 
      {
        table[i].lease();
        if ((learnedTable.getTableName().equalsIgnoreCase(table[i].getTableName())) &&
          (learnedTable.getTableNum() == table[i].getTableNum()) &&
          (learnedTable.getTableInstance() == table[i].getTableInstance()) &&
          (learnedTable.getTableType() == table[i].getTableType()))
          isExists = true;
      }
      
      return isExists;
    }

    public final BImage getIcon(Object discovery)
    {
      return tableImage;
    }

    protected MgrColumn[] makeColumns()
    {
      return new MgrColumn[] {
          new MgrColumn.Prop(BCcnTableEntry.tableName),
          new MgrColumn.Prop(BCcnTableEntry.tableType),
          new MgrColumn.Prop(BCcnTableEntry.tableTypeString)
      };
    }

    /*+ ------------------------------------------------------------ +*/
    /*+                          Discovery                           +*/
    /*+ ------------------------------------------------------------ +*/

    public MgrTypeInfo[] toTypes(Object discovery)
    {
      return MgrTypeInfo.makeArray(BCcnTableEntry.TYPE);
    }

    public void toRow(Object discovery, MgrEditRow row)
    {
      BCcnTableEntry learnEntry = (BCcnTableEntry)discovery;
      BCcnTable table = (BCcnTable)row.getTarget();

      table.setTableName(learnEntry.getTableName().trim());

      row.setDefaultName(learnEntry.getTableName());
    }

    public void jobComplete(BJob job) {
      super.jobComplete(job);
      if (job instanceof BCcnLearnTablesJob) updateLearnData();
    }

  }
  
  /*+ ------------------------------------------------------------ +*/
  /*+                   Controller (menu bar)                      +*/
  /*+ ------------------------------------------------------------ +*/
  
  class TridiumCCNTableController 
    extends MgrController
  {  
    TridiumCCNTableController(BFolderManager mgr)
    {
      super(mgr);
      newCommand.setEnabled(true);
    }
    
    public CommandArtifact doDiscover(Context cx) 
      throws Exception
    {                                 
      super.doDiscover(cx);
      // Clear the tables learned by a previous discovery.
        BCcnTableEntry[] learnedTables = (BCcnTableEntry[])getDevice().getLearnedTables().getChildren(BCcnTableEntry.class);
        if(learnedTables.length>0) {
          getDevice().getLearnedTables().removeAll();
        }

        BCcnDevice device = getDevice();

        if (device == null) throw new Exception("Device is null, can not discover devices");

        // Disable the 'Discover' menu option until the learn job is complete
        discover.setEnabled(false);

        // Submit a table discovery job, which returns the ORD to that job.
        BOrd ordToDiscoveryJob = device.submitTableDiscoveryJob();

        // Set the current job on the learn object; when the job is complete,
        // MgrLearn.jobComplete() refreshes the learn table.
        getLearn().setJob(ordToDiscoveryJob);

      return null;
    }
    
    public CommandArtifact doAdd(Object[] discovery, Context cx)
      throws Exception
    {  
      Object[] disSelRows = getLearnTable().getSelectedObjects();  
      int i,notExistTableCOunt=0;
      BCcnTableEntry[] createList=null;
      BCcnTableList tableList=null;
      boolean isExisting = false;
      Vector vec = new Vector(0);

      // Loops through the list of items that were selected in the learn table
      for(i=0;i<disSelRows.length;i++) {
        isExisting=false;
        if(getLearn().getExisting(disSelRows[i]) == null ) {
          if (!isExisting) {
            notExistTableCOunt+=1;
            vec.addElement((BCcnTableEntry)discovery[i]);
          }
        }
        else {
          isExisting=true;
        }
      }

      createList = new BCcnTableEntry[vec.size()];
      vec.copyInto(createList);
      tableList = new BCcnTableList(createList);

      // Find the device object to hang the new tables under.
      BCcnDevice device = getDevice();
      if (device == null) throw new Exception("Device is null, can not add tables");
      if ( tableList.getTableList().length > 0 ) {
        // Submit an add tables job, which returns the ORD to that job.
        BOrd ordToAddTablesJob = device.submitAddTablesJob(tableList);

        // Set the current job on the learn object; the jobComplete() event
        // is fired when the job is complete.
        getLearn().setJob(ordToAddTablesJob);
      }
      else {
        BDialog.message(null , "The selected table/s are already added to station database");
      }
      return null;
    }

    public CommandArtifact doCancel(Context cx)
      throws Exception
    {     
      return super.doCancel(cx);
    }
   
    @Override
    public void cellDoubleClicked(BMgrTable table, BMouseEvent event, int row, int col)
    {
      super.cellDoubleClicked(table, event, row, col);
    }    

    @Override
    public void updateCommands()
    {
      super.updateCommands();
      if (getCurrentValue() instanceof BCcnTableGroup)
        discover.setEnabled(false);
    }

    
  }
  


  /*+ ------------------------------------------------------------ +*/
  /*+                     Columns                                +*/
  /*+ ------------------------------------------------------------ +*/
  MgrColumn colName = new MgrColumn.Name();
  MgrColumn colTablename = new MgrColumn.Prop(BCcnTable.tableName,1);
  MgrColumn colTableTypeString = new MgrColumn.Prop(BCcnTable.tableTypeString,1);
  MgrColumn colTableType = new MgrColumn.Prop(BCcnTable.tableType,1);

  MgrColumn[] cols = new MgrColumn[]
                                   {
                                       colName
                                   };
  /*+ ------------------------------------------------------------ +*/
  /*+                          Privates                            +*/
  /*+ ------------------------------------------------------------ +*/
  private static final BImage tableImage    = BImage.make("module://ccn/images/CcnTable.png");

  BCcnDevice ccnDevice = null;
  BCcnNetwork ccnNetwork = null;
}
