package com.tridium.rdb.mysql.history.ui;

import com.tridium.rdb.mysql.history.BMySQLHistoryExport;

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

/**
 * BMySQLHistoryExportManager is the export manager view for rdbMySQL:MySQLHistoryDeviceExt.
 */
@NiagaraType(agent = @AgentOn( types = { "rdbMySQL:MySQLHistoryDeviceExt" } ))
public class BMySQLHistoryExportManager extends BHistoryExportManager
{

@Override
@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BMySQLHistoryExportManager.class);

////////////////////////////////////////////////////////////////
// BHistoryExportManager
////////////////////////////////////////////////////////////////
  
  /**
   * Instead of the default ExportModel, make a MySQLExportModel.
   */
  protected ExportModel makeExportModel()
  {
    return new MySQLExportModel(this);
  }
   
  /**
   * BMySQLHistoryExportManager.MySQLExportModel provides the logic to determine 
   * what types can be exported.
   */
  class MySQLExportModel
    extends ExportModel
  {
    /**
     * Constructor.
     */
    public MySQLExportModel(BHistoryExportManager manager)
    {
      super(manager);
    }

    /**
     * Include BMySQLHistoryExport, and its folder type.
     * @return an array of types to be exported
     */
    public Type[] getIncludeTypes()
    {
      BObject val = getManager().getCurrentValue();
      if (val instanceof BIArchiveFolder)
      {
        BIArchiveFolder folder = (BIArchiveFolder)val;
        Type folderType = folder.getArchiveFolderType();
        
        Type[] include = { BMySQLHistoryExport.TYPE, folderType };
        return include;
      }
      else
      {
        Type[] include = { BMySQLHistoryExport.TYPE  };
        return include;
      }
    }
        
    /** Only allow new BMySQLHistoryExports to be added. */
    public MgrTypeInfo[] getNewTypes()
    {
      return MgrTypeInfo.makeArray(BMySQLHistoryExport.TYPE);
    }    
  }
}
