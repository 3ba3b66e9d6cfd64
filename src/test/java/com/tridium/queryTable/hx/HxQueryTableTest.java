/*
 * Each test builds a fresh station from a launcher script: two NumericWritable points under /Data
 * with set values, and a query table reading that type. The setup then renders the table's browser
 * view, and that printed HTML is kept in shown. Form posts are simulated with HxOps that carry an
 * event name and field values. The view, the column config, the add view and the batch edit
 * command process these ops, and the tests check the HTML or JavaScript they write along with the
 * station's changed state.
 */
package com.tridium.queryTable.hx;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.baja.hx.Command;
import javax.baja.hx.Dialog;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.query.BProjectionColumn;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.tridium.queryTable.BQueryTable;
import com.tridium.smartTableHx.export.BExportFileWrapper;

/** The browser query table: its rows from the station, sorted, filtered, its columns edited, rows edited and added. */
class HxQueryTableTest
{
  /**
   * Rebuilt before each test, so no test sees another's station.
   */
  private Launcher launcher;
  /**
   * The setup script's whole output, including the rendered table HTML.
   */
  private String shown;

  @BeforeEach
  void station() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    launcher = new Launcher(new PrintStream(buf, true, "UTF-8"));
    // The output is passed as the failure message so a failing script line can be seen.
    assertEquals(0, launcher.run(new StringReader(
      "add /Data javax.baja.util.BFolder\n" +
      "add /Data/Supply javax.baja.control.BNumericWritable\n" +
      "add /Data/Return javax.baja.control.BNumericWritable\n" +
      "add /Table com.tridium.queryTable.BQueryTable\n" +
      "add /Table/query/extent javax.baja.query.BSingleExtent\n" +
      "set /Table/query/extent.baseExtent control:NumericWritable\n" +
      "start\n" +
      "invoke /Data/Supply.set 21.5\n" +
      "invoke /Data/Return.set 18.25\n" +
      "view /Table com.tridium.queryTable.hx.BHxQueryTableView\n")), buf.toString("UTF-8"));
    shown = buf.toString("UTF-8");
  }

  private BQueryTable table() { return (BQueryTable)launcher.getStation().get("Table"); }

  private HxOp op(String event, String... form)
  {
    // Each op targets the table through its nav ord, and Command.EVENT selects which handler acts
    // on it.
    HxOp op = new HxOp(new OrdTarget(table().getNavOrd(), table()));
    op.setFormValue(Command.EVENT, event);
    // Fields come as name, value pairs; an odd count would fail on the missing value.
    for (int i = 0; i < form.length; i += 2) op.setFormValue(form[i], form[i + 1]);
    return op;
  }

  private static String out(HxOp op) { return new String(op.getOutput(), StandardCharsets.UTF_8); }

  @Test
  void viewShowsTheRowsAndSortsOnAColumn() throws Exception
  {
    // Rows are keyed by slot ords, with cells for name, out value and display path; no slotPath
    // cell is rendered.
    assertTrue(shown.contains("<tr id='slot:/Data/Supply'><td>Supply</td><td>21.5</td><td>/Data/Supply</td></tr>"
      + "<tr id='slot:/Data/Return'><td>Return</td><td>18.25</td>"), shown);
    HxOp op = op("SortCommand", "sortBy", "1");
    assertTrue(BHxQueryTableView.INSTANCE.process(op));
    String js = out(op);
    // Sorting on column 1, the out value, ascending puts 18.25 before 21.5, so Return precedes
    // Supply in the reloaded records.
    assertTrue(js.startsWith("smartTable.sort('1','',true);smartTable.reload('records'"), js);
    assertTrue(js.indexOf("Data/Return") < js.indexOf("Data/Supply"), js);
  }

  @Test
  void filterDialogListsTheColumnsAndItsSubmitFiltersTheRows() throws Exception
  {
    HxOp op = op("filter");
    assertTrue(BHxQueryTableView.INSTANCE.process(op));
    // Without a submit field, the filter event renders the dialog, and displayName has an active
    // checkbox.
    assertTrue(out(op).contains("<input type='checkbox' name='filter.displayName.active'"), out(op));

    // Submitting with the displayName filter active and the value Return leaves only the matching
    // row.
    op = op("filter", Dialog.SUBMIT, "true", "filter.displayName.active", "on", "filter.displayName.filter.value.value", "Return");
    assertTrue(BHxQueryTableView.INSTANCE.process(op));
    assertTrue(out(op).contains("Data/Return") && !out(op).contains("Data/Supply"), out(op));
  }

  @Test
  void columnTableDeletesMovesAndRenamesColumnsAndSavesThemToTheQuery() throws Exception
  {
    HxOp op = op("", "setColumns.selection", "out");
    BHxQueryTableConfig.INSTANCE.write(op);
    // Writing the config with out selected renders the column table, with name, alias and type per
    // row.
    assertTrue(out(op).contains("<tr id='out'><td>out</td><td>out</td><td>baja:StatusNumeric</td></tr>"), out(op));
    op.setFormValue(Command.EVENT, "setColumns.delete");
    assertTrue(BHxQueryTableConfig.INSTANCE.process(op));
    // moved past the next visible column, then renamed in the edit dialog
    op.setFormValue("setColumns.selection", "displayName");
    op.setFormValue(Command.EVENT, "setColumns.moveDown");
    assertTrue(BHxQueryTableConfig.INSTANCE.process(op));
    op.setFormValue(Command.EVENT, "setColumns.edit");
    op.setFormValue("setColumns." + Dialog.SUBMIT, "true");
    // The edit dialog's displayName field sets the new alias, and the expected result shows the
    // column's name also becoming pointName.
    op.setFormValue("setColumns.displayName.value", "Point Name");
    assertTrue(BHxQueryTableConfig.INSTANCE.process(op));
    op.setFormValue(Command.EVENT, "setColumns.save");
    assertTrue(BHxQueryTableConfig.INSTANCE.process(op));
    StringBuilder cols = new StringBuilder();
    for (BProjectionColumn c : table().getQuery().getProjection().getProjectionColumns()) cols.append(c.getName()).append('=').append(c.getAlias()).append(' ');
    // out was deleted, displayName moved below toDisplayPathString and renamed, and slotPath stays
    // last.
    assertEquals("toDisplayPathString=toDisplayPathString pointName=Point Name slotPath=slotPath ", cols.toString());
  }

  @Test
  void batchEditSetsTheCheckedFieldOnEachSelectedRow() throws Exception
  {
    // The facets value is written as name=type:value, here precision as an Integer of 1.
    String facets = "precision=baja:Integer:1";
    // The selection holds two row ids separated by a semicolon, and applyTo restricts the edit to
    // them.
    HxOp op = op("batchEdit", "selection", "slot:/Data/Supply;slot:/Data/Return", Dialog.SUBMIT, "true", "applyTo", "selection",
      "parent.add.properties.facets.value", facets);
    BatchEditCommand cmd = new BatchEditCommand(BHxQueryTableView.INSTANCE);
    // an unchecked field is left as it is
    cmd.handle(op);
    assertEquals(BFacets.NULL, ((BComponent)launcher.getStation().get("Data").asComponent().get("Return")).get("facets"));
    op.setFormValue("parent.add.properties.facets.rowEnabled", "on");
    // With the row checked, the second handle sets precision 1 on both selected points.
    cmd.handle(op);
    for (String p : new String[] { "Supply", "Return" })
      assertEquals(1, ((BFacets)((BComponent)launcher.getStation().get("Data").asComponent().get(p)).get("facets")).geti("precision", 0));
  }

  @Test
  void exportWritesTheRowsToAFileTheBrowserIsSentTo() throws Exception
  {
    HxOp op = op("export");
    assertTrue(BHxQueryTableView.INSTANCE.process(op));
    // The dialog's file type defaults to 0, pdf; the submit below picks 1, csv, and turns the BOM
    // off.
    assertTrue(out(op).contains("name='export.fileType.value' value='0@{pdf=0,csv=1}'"), out(op));

    op = op("export", Dialog.SUBMIT, "true", "export.fileType.value", "1@{pdf=0,csv=1}", "export.includeBOM.value", "false");
    assertTrue(BHxQueryTableView.INSTANCE.process(op));
    String js = out(op);
    assertTrue(js.startsWith("hx.hyperlink('/ord?exportFile:/"), js);
    // The export ord is cut from the script text, from exportFile: up to the last quote, and
    // resolved to the generated file.
    BExportFileWrapper file = (BExportFileWrapper)BOrd.make(js.substring(js.indexOf("exportFile:"), js.lastIndexOf('\''))).get();
    assertEquals("Table.csv", file.getFileName());
    // The header lists the visible column aliases, the rows follow station order, and no BOM
    // precedes the text.
    assertEquals("displayName,out,toDisplayPathString\nSupply,21.5,/Data/Supply\nReturn,18.25,/Data/Return\n", new String(file.getBytes(), StandardCharsets.UTF_8));
  }

  @Test
  void addViewAddsANewRowOfTheRowTypeToTheBase() throws Exception
  {
    HxOp op = op("save", "parent.add.properties.facets.value", "precision=baja:Integer:2");
    assertTrue(BHxAddQueryTableView.INSTANCE.process(op));
    // The new component is added at the station root under its type's name, with facets taken from
    // the form.
    BComponent added = (BComponent)launcher.getStation().get("NumericWritable");
    assertEquals(2, ((BFacets)added.get("facets")).geti("precision", 0));
    assertTrue(out(op).contains("hx.hyperlink('/ord?station:|slot:/NumericWritable')"), out(op));
  }
}
