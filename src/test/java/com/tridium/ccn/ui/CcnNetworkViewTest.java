/*
 * Drives the CCN network view's property sheet through its field editors and checks which edits
 * saveValue writes to the network. A second test runs an example station script with System.out
 * captured, then searches the printed dump for the network, its controller, each learn job's
 * outcome and the manager views.
 */
package com.tridium.ccn.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.ccn.BCcnNetwork;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Launcher;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import org.junit.jupiter.api.Test;

/** The CCN network view keeps the scan's bus and element ranges upward and the alarm acknowledger on bus 0. */
class CcnNetworkViewTest
{
  /**
   * Loads a value into the field editor that the sheet holds under the property name plus
   * "Editor", as a user's edit would.
   */
  static void edit(BCcnNetworkView view, String prop, BValue v) { ((BWbFieldEditor)view.sheet.get(prop + "Editor")).loadValue(v); }

  @Test
  void backwardRangesAndAnAcknowledgerOffBusZeroAreUndone() throws Exception
  {
    BCcnNetwork net = new BCcnNetwork();
    BCcnNetworkView view = new BCcnNetworkView();
    view.loadValue(net);
    edit(view, "firstBusNo", BInteger.make(5));
    edit(view, "lastBusNo", BInteger.make(3));
    edit(view, "highElemNo", BInteger.make(20));
    edit(view, "busAddress", BInteger.make(2));
    edit(view, "alarmAcknowledger", BBoolean.TRUE);
    // saveValue drops only the offending values: firstBusNo 5 after lastBusNo 3 leaves firstBusNo
    // at its earlier 0 while lastBusNo still becomes 3. alarmAcknowledger true is dropped because
    // busAddress is 2.
    view.saveValue();
    assertEquals(0, net.getFirstBusNo(), "first bus after the last: kept as it was");
    assertEquals(3, net.getLastBusNo());
    assertEquals(20, net.getHighElemNo());
    assertFalse(net.getAlarmAcknowledger());
    // The second save checks the element range the same way: a low of 30 above the high of 20
    // already saved leaves lowElemNo at its earlier 1.
    edit(view, "lowElemNo", BInteger.make(30));
    view.saveValue();
    assertEquals(1, net.getLowElemNo(), "low element above the high one: kept as it was");
  }

  @Test
  void stationShowsTheNetworkAndItsControllerAndNothingAnswersOverTheLink() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Launcher output and anything printed to System.out go to the same buffer. System.out is
    // restored in finally even when the run throws.
    PrintStream old = System.out;
    try (PrintStream out = new PrintStream(buf, true, "UTF-8"))
    {
      System.setOut(out);
      new Launcher(out).run(Files.newBufferedReader(Paths.get("examples/network-drivers.station")));
    }
    finally { System.setOut(old); }
    String text = buf.toString("UTF-8");
    // Device learning succeeds and lists Chiller1, but the controller is shown down because reads
    // to bus 1, element 12 go unanswered.
    assertTrue(text.contains("lastFailCause = no response from bus 1 element 12"), text);
    assertTrue(text.contains("ccn:CcnLearnDevicesJob\n    jobState = Success"), text);
    assertTrue(text.contains("Chiller1 | points | 1 | 12 | Unknown | down"), text);
    for (String job : new String[] { "LearnTablesJob", "LearnPICPointsJob", "LearnDataTablesJob", "LearnDataPointsJob", "LearnFidPointsJob", "AlarmHistoryJob" })
      assertTrue(text.contains("ccn:Ccn" + job + "\n    jobState = Failed\n"), job + " stops at the absent link");
    // split yields one more piece than there are matches, so subtracting 1 counts the occurrences:
    // exactly six, one for each job checked above.
    assertEquals(6, text.split("failureCause = java.io.IOException: no response from bus 1 element 12").length - 1, text);
    for (String mgr : new String[] { "Table", "PointList", "DataTable", "DataPointsList", "FidPointList", "AlarmHistory" })
      assertTrue(text.contains("Ccn" + mgr + "Manager\n  LearnTable"), mgr);
    assertTrue(text.contains("MgrTable \"Name | tableName | tableType | tableTypeString\nData | DATA01 | 0 | \""), "the POC table's data table");
    assertTrue(text.contains("Label \"Time Schedule List For OCCPC01S\"") && text.contains("TextField \"07:00\""), "the schedule view on the station's FID table");
  }
}
