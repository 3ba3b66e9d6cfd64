/*
 * Builds a history device extension holding one Oracle export descriptor and an unrelated folder,
 * then loads it into the export manager. It checks that the model lists only the descriptor as a
 * row and offers the Oracle export type for new rows, matching the extension's own descriptor
 * type.
 */
package com.tridium.rdb.oracle.history;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.history.BHistoryId;
import javax.baja.util.BFolder;
import javax.baja.workbench.mgr.MgrModel;

import org.junit.jupiter.api.Test;

import com.tridium.rdb.oracle.history.ui.BOracleHistoryExportManager;

/** The Oracle history export manager lists the export descriptors of the database's history extension. */
class OracleHistoryExportManagerTest
{
  @Test
  void onlyOracleExportsAreRowsAndNewRowsAreOracleExports() throws Exception
  {
    BOracleHistoryDeviceExt ext = new BOracleHistoryDeviceExt();
    BOracleHistoryExport meter = new BOracleHistoryExport();
    meter.setHistoryId(BHistoryId.make("station", "meter"));
    ext.add("Meter", meter);
    // The folder is a child that is not an export descriptor, and it is expected not to appear as
    // a row.
    ext.add("Notes", new BFolder());

    BOracleHistoryExportManager mgr = new BOracleHistoryExportManager();
    mgr.loadValue(ext);
    MgrModel model = mgr.getModel();
    assertEquals(1, model.getRowCount());
    assertSame(meter, model.getRow(0));
    assertEquals(BOracleHistoryExport.TYPE, model.getNewTypes()[0].getType());
    assertEquals(BOracleHistoryExport.TYPE, ext.getExportDescriptorType());
  }
}
