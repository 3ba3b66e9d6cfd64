package com.tridium.rdb.oracle.history.ui;

import com.tridium.rdb.oracle.history.BOracleHistoryExport;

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
 * BOracleHistoryExportManager defines manager class for the
 * OracleHistoryExport and subtypes.
 */
@NiagaraType(agent = @AgentOn(types = "rdbOracle:OracleHistoryDeviceExt"))
public class BOracleHistoryExportManager extends BHistoryExportManager
{
@Override
protected ExportModel makeExportModel()
{
  return new OracleExportModel(this);
}

class OracleExportModel extends ExportModel
{
  public OracleExportModel(BHistoryExportManager manager)
  {
    super(manager);
  }

  @Override
  public Type[] getIncludeTypes()
  {
    // Inside an archive folder, nested folders of that type are listed as well
    BObject val = getManager().getCurrentValue();
    if (val instanceof BIArchiveFolder)
    {
      BIArchiveFolder folder = (BIArchiveFolder)val;
      Type folderType = folder.getArchiveFolderType();
      return new Type[]{ BOracleHistoryExport.TYPE, folderType };
    }
    else
    {
      return new Type[]{ BOracleHistoryExport.TYPE };
    }
  }

  @Override
  public MgrTypeInfo[] getNewTypes()
  {
    return MgrTypeInfo.makeArray(BOracleHistoryExport.TYPE);
  }
}

/////////////////////////////////////////////////////////////////
// Type
/////////////////////////////////////////////////////////////////

@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BOracleHistoryExportManager.class);

}
