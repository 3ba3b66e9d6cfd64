/*
 * Exercises three NRIO editing aids against bare ACE components. The device menu agent enables
 * ping and wink from the component's devAddress and status slots. The match dialog builds its
 * table rows from a matchList blob and answers a wink by writing a matchInfo blob. The table
 * conversion dialog imports a CSV chosen through a stubbed file chooser and writes its rows into
 * numbered input and output slots. The UI is driven directly by looking up widgets and invoking
 * buttons without any display.
 */
package com.tridium.aceEdge;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.datatypes.BAceStatus;
import com.tridium.aceEdge.ui.conversion.BAceGenTblConvDialog;
import com.tridium.aceEdge.ui.nrio.BAceNrioDeviceMenuAgent;
import com.tridium.aceEdge.ui.nrio.BAceNrioMatchDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.table.BTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The NRIO device menu enables ping and wink by the component's device address and status; the match dialog; the table conversion dialog. */
class AceNrioMenuTest
{
  @Test
  void pingAndWinkNeedADeviceAddressAndWinkAnOkStatus() throws Exception
  {
    // Io supplies ping and wink actions, so the agent has something to enable or disable.
    Io io = new Io();
    io.add("status", BAceStatus.make(0));
    io.add("devAddress", BInteger.make(3));
    // Enablement is fixed when the menu is built, so the test rebuilds the menu after each slot
    // change.
    BMenu actions = new BAceNrioDeviceMenuAgent().makeMenu(new BWidget(), io, null).getSubMenu("actions");
    assertTrue(item(actions, "ping").getEnabled());
    assertTrue(item(actions, "wink").getEnabled());
    assertEquals("Wink", item(actions, "wink").getText());

    // A status of 2 disables wink. A devAddress of -1 then disables ping.
    io.set("status", BAceStatus.make(2));
    actions = new BAceNrioDeviceMenuAgent().makeMenu(new BWidget(), io, null).getSubMenu("actions");
    assertFalse(item(actions, "wink").getEnabled());
    io.set("devAddress", BInteger.make(-1));
    actions = new BAceNrioDeviceMenuAgent().makeMenu(new BWidget(), io, null).getSubMenu("actions");
    assertFalse(item(actions, "ping").getEnabled());
  }

  @Test
  void matchDialogListsTheDevicesFoundAndWinksTheSelectedOne() throws Exception
  {
    Io io = new Io();
    io.add("status", BAceStatus.make(2));
    // Byte 0 is left at zero, and bytes 1 to 12 and 13 to 24 are filled as two blocks; the table
    // shows two rows for this 25-byte list.
    byte[] list = new byte[25];
    for (int i = 0; i < 12; i++) { list[1 + i] = (byte)(0x10 + i); list[13 + i] = (byte)(0x20 + i); }
    io.add("matchList", BBlob.make(list));
    // matchInfo starts empty and carries a pId facet of 9 for the dialog to read.
    io.add("matchInfo", BBlob.DEFAULT, 0, BFacets.make("pId", 9), null);
    BAceNrioMatchDialog dlg = new BAceNrioMatchDialog(new BWidget(), "Match", io);
    dlg.open();
    BTable table = (BTable)((BComponent)((BEdgePane)dlg.getContent()).getCenter().get("content")).get("matchTab");
    assertEquals(2, table.getModel().getRowCount());
    BComponent buttons = (BComponent)((BEdgePane)dlg.getContent()).getBottom().get("content");
    ((BButton)buttons.get("winkButton")).doInvokeAction(null);
    byte[] info = ((BBlob)io.get("matchInfo")).copyBytes();
    assertEquals(14, info.length);
    assertEquals(0x10, info[0]);
    assertEquals(BAceNrioMatchDialog.WINK, info[13]);
    assertTrue(dlg.isOpen());

    // Cutting the list to 13 bytes leaves one row, and the open table follows the slot without
    // being reopened.
    io.set("matchList", BBlob.make(java.util.Arrays.copyOf(list, 13)));
    assertEquals(1, table.getModel().getRowCount());
  }

  @Test
  void tableConversionImportsACsvAndWritesItsPointsToTheComponent(@TempDir Path dir) throws Exception
  {
    BAceComponent conv = new BAceComponent();
    // Every inputN starts at N and every outputN at 0, so any slot the import leaves alone stays
    // recognisable.
    for (int i = 1; i <= 20; i++) { conv.add("input" + i, BDouble.make(i)); conv.add("output" + i, BDouble.make(0)); }
    conv.add("tableSize", BInteger.make(20));
    Path csv = dir.resolve("t.csv");
    // Three rows, with the second output quoted, to show that quotes are stripped on import.
    Files.write(csv, "0,10\n50,\"60\"\n100,110\n".getBytes(StandardCharsets.UTF_8));
    // The chooser stub returns the CSV path instead of opening a dialog. The finally block resets
    // it to null so other tests are not affected.
    BFileChooser.user = chooser -> BOrd.make("file:" + csv);
    try
    {
      BAceGenTblConvDialog dlg = new BAceGenTblConvDialog(new BWidget(), "Conv", conv);
      dlg.open();
      BEdgePane pane = (BEdgePane)dlg.getContent();
      BWidget[] side = ((BWidget)pane.getRight().get("content")).getChildWidgets();
      ((BButton)side[0]).doInvokeAction(null);   // import
      BWidget[] ok = ((BWidget)pane.getBottom().get("content")).getChildWidgets();
      ((BButton)ok[0]).doInvokeAction(null);
      // After OK, tableSize equals the 3 imported rows and row 2 gives input2 50 and output2 60.
      // input4, which began at 4, is zeroed because it lies beyond the imported rows.
      assertEquals(3, ((BInteger)conv.get("tableSize")).getInt());
      assertEquals(50, ((BDouble)conv.get("input2")).getDouble());
      assertEquals(60, ((BDouble)conv.get("output2")).getDouble());
      assertEquals(0, ((BDouble)conv.get("input4")).getDouble());
    }
    finally
    {
      BFileChooser.user = chooser -> null;
    }
  }

  private static BMenuItem item(BMenu menu, String name) { return (BMenuItem)menu.get(name); }

  /** An ACE component of an I/O device type: it can be pinged and winked. */
  public static class Io extends BAceComponent
  {
    public static final Action ping = newAction(0, null);
    public static final Action wink = newAction(0, null);
    public void doPing() {}
    public void doWink() {}
    public Type getType() { return TYPE; }
    /**
     * getType returns this TYPE, so the framework sees Io as its own type and not as a plain
     * BAceComponent.
     */
    public static final Type TYPE = Sys.loadType(Io.class);
  }
}
