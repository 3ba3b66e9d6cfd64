package com.tridium.rdb.sqlserver.history.ui;

import com.tridium.rdb.sqlserver.history.BSqlServerHistoryExport;

import javax.baja.driver.history.BIArchiveFolder;
import javax.baja.driver.ui.history.BHistoryExportManager;
import javax.baja.driver.ui.history.ExportModel;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrTypeInfo;

@NiagaraType(agent = @AgentOn( types = {"rdbSqlServer:SqlServerHistoryDeviceExt"}))
public class BSqlServerHistoryExportManager extends BHistoryExportManager
{

////////////////////////////////////////////////////////////////
// BObject
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BSqlServerHistoryExportManager.class);
  
////////////////////////////////////////////////////////////////
// BMgr 
////////////////////////////////////////////////////////////////

  /**
   * This method is given the opportunity to create a specialized
   * export model that defines how to make the gui work.
   */
  protected ExportModel makeExportModel()
  {
    return new SqlServerExportModel(this);
  }
  
  class SqlServerExportModel extends ExportModel
  {
    public SqlServerExportModel(BHistoryExportManager manager)
    {
      super(manager);
    }
    
    //Make sure included Folder is the same type as this manager
    public Type[] getIncludeTypes()
    {
      final BObject val = getManager().getCurrentValue();
      if (val instanceof BIArchiveFolder)
      {
        final BIArchiveFolder folder = (BIArchiveFolder) val;
        final Type folderType = folder.getArchiveFolderType();
        return new Type[]{ BSqlServerHistoryExport.TYPE, folderType  };
      }
      return new Type[]{ BSqlServerHistoryExport.TYPE };
    }
    
    /**
     * Return the types of Histories we can create.
     */
    public MgrTypeInfo[] getNewTypes()
    {
      return MgrTypeInfo.makeArray(BSqlServerHistoryExport.TYPE);
    }    
  }
}
