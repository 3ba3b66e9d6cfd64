/*
 * Drives the SNMP table view and model two ways. The first test uses a Launcher script to build a
 * folder holding one sequence with one element, starts the station and opens the table manager
 * view on it. It then loads a fresh manager on the same station component and paints row 0's two
 * cells into a Graphics that records each draw. The second test adds and removes children of a
 * bare sequence and checks that its element array follows them while leaving out a child that is
 * not an element.
 */
package com.tridium.nSnmp.table;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.nSnmp.ui.BSnmpTableManager;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import javax.baja.gx.BImage;
import javax.baja.gx.Graphics;
import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.ui.table.TableCellRenderer;
import javax.baja.workbench.mgr.BMgrTable;
import org.junit.jupiter.api.Test;

/** SNMP tables: the manager lists a table's sequences with their elements and paints each name after the row's icon; a sequence's element list follows adds and removes. */
class SnmpTableTest
{
  @Test
  void tableManagerShowsTheSequencesAndPaintsTheirCells() throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // run returns the number of script lines that failed, and the captured output becomes each
    // assertion's message so a failure shows what the station printed.
    int failed = new Launcher(new PrintStream(out)).run(new StringReader(
      "add /ifTable javax.baja.util.BFolder\n"
      + "add /ifTable/ifEntry com.tridium.nSnmp.table.BSnmpSequence\n"
      + "add /ifTable/ifEntry/ifDescr com.tridium.nSnmp.table.BSnmpSequenceElement\n"
      + "set /ifTable/ifEntry/ifDescr.objectIdentifier 1.3.6.1.2.1.2.2.1.2\n"
      + "set /ifTable/ifEntry/ifDescr.elementName ifDescr\n"
      + "start\n"
      + "view /ifTable com.tridium.nSnmp.ui.BSnmpTableManager\n"));
    assertEquals(0, failed, out.toString());
    // The view prints its table as a header line and then one line per row, with " | " between
    // columns; the Elements cell reads as the element's oid, a colon, its elementName and
    // ">Column".
    assertTrue(out.toString().contains("SnmpMgrTable \"Name | Elements\nifEntry | 1.3.6.1.2.1.2.2.1.2:ifDescr>Column\""), out.toString());

    BSnmpTableManager mgr = new BSnmpTableManager();
    // Sys.getStation() is the station the script started, so this manager sees the same ifTable
    // and the same ifEntry row.
    mgr.loadValue(Sys.getStation().get("ifTable"));
    List<String> drawn = new ArrayList<>();
    // Only drawImage and drawString are overridden, and each records what was drawn together with
    // its x position, so the list below shows both order and layout.
    Graphics g = new Graphics()
    {
      public void drawImage(BImage image, double x, double y) { drawn.add(image + " at " + x); }
      public void drawString(String text, double x, double y) { drawn.add(text + " at " + x); }
    };
    BMgrTable table = mgr.getMainTable();
    for (int col = 0; col < 2; col++)
    {
      TableCellRenderer.Cell cell = new TableCellRenderer.Cell(table, 0, col, table.getModel().getValueAt(0, col));
      cell.height = 20;
      table.getCellRenderer().paintCell(g, cell);
    }
    // In the Name cell the icon is drawn at x 2 and the name at 22, 20 pixels further on; the
    // Elements cell draws no icon, so its text starts at 2.
    assertEquals(List.of("module://icons/x16/object.png at 2.0", "ifEntry at 22.0", "1.3.6.1.2.1.2.2.1.2:ifDescr>Column at 2.0"), drawn);
  }

  @Test
  void sequenceListsItsElementsAfreshAfterAnAddOrRemove()
  {
    BSnmpSequence seq = new BSnmpSequence();
    BSnmpSequenceElement a = new BSnmpSequenceElement(), b = new BSnmpSequenceElement();
    seq.add("a", a);
    // A plain BComponent child is not a BSnmpSequenceElement and must stay out of getElements.
    seq.add("nested", new BComponent());
    assertArrayEquals(new Object[] { a }, seq.getElements());
    seq.add("b", b);
    assertArrayEquals(new Object[] { a, b }, seq.getElements());
    // Once "a" is removed, only b is left, so the array is rebuilt from the current children
    // rather than only appended to.
    seq.remove("a");
    assertArrayEquals(new Object[] { b }, seq.getElements());
  }
}
