/*
 * Table model for the cloud history export manager in which new rows can only be
 * BCloudHistoryExport. Its columns show name, history id, enabled, status, state,
 * last-sent-to-cloud time and fault cause.
 */
package com.tridium.nc.ui.history;

import com.tridium.nc.history.BCloudHistoryExport;

import javax.baja.driver.history.BArchiveDescriptor;
import javax.baja.driver.ui.history.BHistoryExportManager;
import javax.baja.driver.ui.history.ExportModel;
import javax.baja.driver.util.BDescriptor;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrTypeInfo;

public class CloudExportModel
  extends ExportModel
{
  public CloudExportModel(BHistoryExportManager manager)
  {
    super(manager);
  }
  
  public MgrTypeInfo[] getNewTypes()
  {
    return MgrTypeInfo.makeArray(BCloudHistoryExport.TYPE);
  }

  protected MgrColumn[] makeColumns()
  {
    // idCol is assigned when the columns are made, and CloudExportLearn.toRow writes the shorthand
    // history id into it.
    idCol = new MgrColumn.Prop(BArchiveDescriptor.historyId, 1);
    return new MgrColumn[]
      {
        new MgrColumn.Name(1),
        idCol,
        new MgrColumn.Prop(BArchiveDescriptor.enabled, 3),
        new MgrColumn.Prop(BArchiveDescriptor.status, 0),
        new MgrColumn.Prop(BArchiveDescriptor.state),
        new MgrColumn.Prop(BCloudHistoryExport.lastSentToCloud, 5),
        faultCauseCol
      };
  }
  
  /**
   * Subscribes two levels deep so the row properties shown in the columns stay current.
   */
  public int getSubscribeDepth() { return 2; }
  
  private MgrColumn faultCauseCol = new MgrColumn.Prop(BDescriptor.faultCause, 2);
}
