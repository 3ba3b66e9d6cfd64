/*
 * Builds a CCN device with a PIC table and a POC table that holds one data table, then runs the
 * add commands of three learn managers against it. Tables are grouped by type string, data tables
 * whose names already exist are skipped, and PIC points get a point and proxy type chosen by data
 * type code. A second test puts a CCN service that answers every read under Services and checks
 * that the alarm history job fails instead of decoding the answer.
 */
package com.tridium.ccn.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.ccn.BCcnDevice;
import com.tridium.ccn.components.BCcnPointEntry;
import com.tridium.ccn.components.BCcnTableEntry;
import com.tridium.ccn.point.BCcnNonForcableProxy;
import com.tridium.ccn.point.BCcnProxyExt;
import com.tridium.ccn.tables.BCcnAHTable;
import com.tridium.ccn.tables.BCcnDataTable;
import com.tridium.ccn.tables.BCcnPicTable;
import com.tridium.ccn.tables.BCcnPocTable;
import com.tridium.ccn.tables.BCcnTable;
import com.tridium.platCcn.BCcnPlatformServiceWin32;
import com.tridium.platCcn.CcnResponseBuffer;
import com.tridium.platCcn.CcnTableDef;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import javax.baja.control.BBooleanPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.job.BJob;
import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import org.junit.jupiter.api.Test;

/**
 * The CCN table, data-table and PIC point managers add what a discovery learned through their add
 * jobs; a discovery whose read is answered does not decode the answer.
 */
class CcnLearnManagersTest
{
  /**
   * Learned table entry: only the name and type string are set, and the table manager groups
   * tables by the type string.
   */
  static BCcnTableEntry table(String name, String type)
  {
    BCcnTableEntry e = new BCcnTableEntry();
    e.setTableName(name);
    e.setTableTypeString(type);
    return e;
  }

  /**
   * Learned point entry with a field name, a numeric data type code and a value block.
   */
  static BCcnPointEntry point(String name, int dataType, int block)
  {
    BCcnPointEntry e = new BCcnPointEntry();
    e.setFieldName(name);
    e.setPointDataType(dataType);
    e.setValueBlock(block);
    return e;
  }

  @Test
  void learnedTablesAndPointsAreAdded() throws Exception
  {
    new Launcher(new PrintStream(new ByteArrayOutputStream())).run(new StringReader(
      "add /Services javax.baja.util.BFolder\n" +
      "add /Services/JobService javax.baja.job.BJobService\n" +
      "add /Ccn com.tridium.ccn.BCcnNetwork\n" +
      "add /Ccn/Ahu com.tridium.ccn.BCcnDevice\n" +
      "add /Ccn/Ahu/points/Pic com.tridium.ccn.tables.BCcnPicTable\n" +
      "set /Ccn/Ahu/points/Pic.tableTypeString Configuration\n" +
      "add /Ccn/Ahu/points/Poc com.tridium.ccn.tables.BCcnPocTable\n" +
      "add /Ccn/Ahu/points/Poc/D1 com.tridium.ccn.tables.BCcnDataTable\n" +
      "set /Ccn/Ahu/points/Poc/D1.tableName DATA1\n" +
      "start\n"));
    BCcnDevice dev = (BCcnDevice)((BComponent)Sys.getStation().get("Ccn")).get("Ahu");

    BCcnTableManager tables = new BCcnTableManager();
    tables.loadValue(dev.getPoints());
    // Two Status Display tables and one Configuration table. Each type string becomes a group
    // component named after it, with the space escaped as $20, and each table sits in its group
    // under its table name.
    tables.getLearn().updateRoots(new Object[] { table("STATUS01", "Status Display"), table("CONFIG01", "Configuration"), table("STATUS02", "Status Display") });
    tables.getController().doAdd(null);
    BComponent status = (BComponent)dev.getPoints().get("Status$20Display");
    assertEquals(2, status.getChildren(BCcnTable.class).length, "tables go into the group of their type");
    assertEquals("CONFIG01", ((BCcnTable)((BComponent)dev.getPoints().get("Configuration")).get("CONFIG01")).getTableName());

    BCcnPocTable poc = (BCcnPocTable)dev.getPoints().get("Poc");
    BCcnDataTableManager data = new BCcnDataTableManager();
    data.loadValue(poc);
    // DATA1 matches the table name of D1, which is already under the POC, so only DATA2 is added,
    // giving two.
    data.getLearn().updateRoots(new Object[] { table("DATA1", ""), table("DATA2", "") });
    data.getController().doAdd(null);
    assertEquals(2, poc.getChildren(BCcnDataTable.class).length, "the data table already in the station is not added again");

    BCcnPicTable pic = (BCcnPicTable)dev.getPoints().get("Pic");
    BCcnPointListManager points = new BCcnPointListManager();
    points.loadValue(pic);
    // Codes 1, 14 and 7 should give a numeric writable, a boolean point and nothing. SPT is
    // writable because the PIC table was set up with the Configuration type string, and its value
    // block 3 is carried into the proxy. The two known codes are still added alongside the dropped
    // one.
    points.getLearn().updateRoots(new Object[] { point("SPT", 1, 3), point("FAN", 14, 4), point("ODD", 7, 5) });
    points.getController().doAdd(null);
    BNumericWritable spt = (BNumericWritable)pic.get("SPT");
    assertTrue(spt.getProxyExt() instanceof BCcnNonForcableProxy, "a configuration table's numeric point is writable");
    assertEquals(3, ((BCcnProxyExt)spt.getProxyExt()).getValueBlock());
    assertTrue(pic.get("FAN") instanceof BBooleanPoint);
    assertNull(pic.get("ODD"), "no point type for an unknown data type code");
  }

  /** A CCN service whose link answers every table read with four data bytes. */
  public static class Answering extends BCcnPlatformServiceWin32
  {
    /**
     * Canned response of three header values plus a zero-filled four-byte payload; the payload
     * length matches the 4 bytes named in the expected failure.
     */
    public CcnResponseBuffer readTable(CcnTableDef def) { return new CcnResponseBuffer((byte)0, (byte)0x06, (byte)4, new byte[4]); }
    public Type getType() { return TYPE; }
    /**
     * TYPE comes from Sys.loadType, so the station can hold this subclass as a component.
     */
    public static final Type TYPE = Sys.loadType(Answering.class);
  }

  @Test
  void anAnsweredReadIsNotDecoded() throws Exception
  {
    new Launcher(new PrintStream(new ByteArrayOutputStream())).run(new StringReader(
      "add /Services javax.baja.util.BFolder\n" +
      "add /Services/JobService javax.baja.job.BJobService\n" +
      "add /Ccn com.tridium.ccn.BCcnNetwork\n" +
      "add /Ccn/Ahu com.tridium.ccn.BCcnDevice\n" +
      "add /Ccn/Ahu/points/Alarms com.tridium.ccn.tables.BCcnAHTable\n" +
      "start\n"));
    ((BComponent)Sys.getStation().get("Services")).add("Ccn", new Answering());
    BCcnDevice dev = (BCcnDevice)((BComponent)Sys.getStation().get("Ccn")).get("Ahu");
    // The answering service is added under Services before the job is submitted, so the job's
    // table read gets the canned answer. join waits at most 5 s before the failure cause is read.
    BJob job = (BJob)((BCcnAHTable)dev.getPoints().get("Alarms")).submitAlarmHistoryJob().get();
    job.join(5000);
    assertTrue(job.getFailureCause().contains("answer (4 bytes) is not decoded"), job.getFailureCause());
  }
}
