/*
 * Exports a two-column table through `BExportData` to CSV and to PDF, and checks the PDF style
 * lookup along with the style and font editors. The test starts a station holding a `BPdfStyle`
 * named Corporate, fills `TableContents` with a header row and two data rows, and chooses the file
 * type by ordinal before each export. The `export` helper runs the data's exporter into memory and
 * returns the bytes. The rest of the test round-trips style names through the workbench and
 * browser pickers and saves a font from submitted form values.
 */
package com.tridium.smartTableHx.export;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import javax.baja.file.ExportOp;
import javax.baja.gx.BFont;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BString;
import javax.baja.sys.Launcher;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

import com.tridium.smartTableHx.TableContents;

/** A smart table exported to CSV and to PDF in a station's PDF style, and the style picker. */
class ExportDataTest
{
  @Test
  void tableExportsToCsvAndToPdfInTheNamedStyle() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    l.exec("add /Corporate com.tridium.smartTableHx.export.BPdfStyle");
    // The station is started so that the style name given to `BExportData` resolves to the
    // Corporate component.
    l.exec("start");
    // The first argument is the title, the second the PDF style's name.
    BExportData data = new BExportData("Supply temps", "Corporate");
    TableContents t = new TableContents("records");
    t.columns.td.add(new TableContents.Td("Point"));
    t.columns.td.add(new TableContents.Td("Value"));
    for (String[] r : new String[][] { { "Supply", "21.5" }, { "Return", "18,25" } })
    {
      TableContents.Tr tr = new TableContents.Tr();
      for (String v : r) tr.td.add(new TableContents.Td(v));
      t.tr.add(tr);
    }
    // The 2 appears as "(Top 2)" in the file name and in the PDF title.
    data.setTableContents(t, 2);
    assertSame(l.getStation().get("Corporate"), data.getResolvedStyle());

    // Ordinal 1 is the CSV type, as the file name's extension below shows.
    data.setFileType(BDynamicEnum.make(1, BExportData.fileTypeRange));
    assertEquals("Supply_temps_(Top_2).csv", data.getFileName());
    // The output begins with a UTF-8 byte order mark and ends each row with \n. A value containing
    // a comma is quoted: "18,25". In the file name, spaces become underscores.
    assertEquals("\uFEFFPoint,Value\nSupply,21.5\nReturn,\"18,25\"\n", new String(export(data), StandardCharsets.UTF_8));

    data.setFileType(BDynamicEnum.make(0, BExportData.fileTypeRange));
    assertEquals("application/pdf", data.getMimeType());
    try (PDDocument doc = Loader.loadPDF(export(data)))
    {
      // A page wider than it is tall, so the style lays the table out in landscape.
      assertTrue(doc.getPage(0).getMediaBox().getWidth() > doc.getPage(0).getMediaBox().getHeight());
      String text = new PDFTextStripper().getText(doc);
      // Text extraction joins a row's cells with a space, for example "Return 18,25".
      assertTrue(text.contains("Supply temps (Top 2)") && text.contains("Point Value") && text.contains("Return 18,25"), text);
    }

    BPdfStylePickerFE fe = new BPdfStylePickerFE();
    fe.loadValue(BString.make(""));
    // An empty name, which stands for the default style, saves back as empty.
    assertEquals(BString.make(""), fe.saveValue());
    fe.loadValue(BString.make("Corporate"));
    assertEquals(BString.make("Corporate"), fe.saveValue());

    // the browser picker offers the same styles and saves the submitted name
    HxOp op = new HxOp(new OrdTarget(BOrd.NULL, BString.make("Corporate")));
    BHxPdfStylePickerFE.INSTANCE.write(op);
    String html = new String(op.getOutput(), StandardCharsets.UTF_8);
    // Either spacing of the empty option's attributes is accepted.
    assertTrue(html.contains("<option value='' >Default</option>") || html.contains("value=''>Default"), html);
    assertTrue(html.contains("value='Corporate' selected='selected'>Corporate"), html);
    // The picker's save reads the submitted form field "name".
    op.setFormValue("name", "Corporate");
    assertEquals(BString.make("Corporate"), BHxPdfStylePickerFE.INSTANCE.save(op));

    // the style's font editor builds the font from the submitted name, size and style boxes
    HxOp font = new HxOp(new OrdTarget(BOrd.NULL, BFont.make("12pt Arial")));
    font.setFormValue("name", "Courier");
    font.setFormValue("size", "14");
    font.setFormValue("bold", "on");
    // A bold value of "on" adds bold, and the submitted name and size replace the loaded 12pt
    // Arial.
    assertEquals(BFont.make("bold 14pt Courier"), BHxFontFE.INSTANCE.save(font));
  }

  private static byte[] export(BExportData data) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The export runs against a target with a null ord whose object is the data itself, writing
    // into `out`.
    data.getExporter().export(ExportOp.make(new OrdTarget(BOrd.NULL, data), out));
    return out.toByteArray();
  }
}
