package com.tridium.smartTableHx.export;

import java.io.IOException;
import java.util.List;

import javax.baja.file.BExporter;
import javax.baja.file.ExportOp;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import com.tridium.smartTableHx.TableContents;

/**
 * BSmartTableToPdf writes the contents of a smart table export (BExportData) as PDF pages in
 * the export's style: the title and the time in their fonts and colors, then the table, its
 * header row on each page, in the page size of the style, turned for landscape.
 */
@NiagaraType
public class BSmartTableToPdf
  extends BExporter
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSmartTableToPdf.class);

  @Override
  public String getFileExtension() { return "pdf"; }

  @Override
  public void export(ExportOp op) throws Exception
  {
    BExportData data = (BExportData)op.get();
    BPdfStyle style = data.getResolvedStyle();
    TableContents contents = data.getTableContents();
    float w = (float)(style.getPageWidth() * 72), h = (float)(style.getPageHeight() * 72);
    PDRectangle size = data.getLandscape() ? new PDRectangle(Math.max(w, h), Math.min(w, h)) : new PDRectangle(Math.min(w, h), Math.max(w, h));
    try (PDDocument doc = new PDDocument())
    {
      Page page = new Page(doc, size);
      page.text(data.getTableTitleDisplay(), style.getTitle());
      page.text(BAbsTime.now().toString(op), style.getClock());
      page.y -= ROW;
      int cols = contents.columns.td.size();
      float colWidth = (size.getWidth() - 2 * MARGIN) / Math.max(1, cols);
      page.row(contents.columns.td, colWidth, true);
      for (TableContents.Tr tr : contents.tr)
      {
        if (page.y < MARGIN + ROW)
        {
          page.close();
          page = new Page(doc, size);
          page.row(contents.columns.td, colWidth, true);
        }
        page.row(tr.td, colWidth, false);
      }
      page.close();
      doc.save(op.getOutputStream());
    }
  }

  /** A page being written, top down. */
  private static final class Page
  {
    Page(PDDocument doc, PDRectangle size) throws IOException
    {
      PDPage p = new PDPage(size);
      doc.addPage(p);
      out = new PDPageContentStream(doc, p);
      y = size.getHeight() - MARGIN;
    }

    void text(String s, BColoredFont font) throws IOException
    {
      BFont f = font.getFont();
      float pt = (float)f.getSize();
      y -= pt * 1.2f;
      write(s, MARGIN, y, pdfFont(f), pt, font.getForegroundColor());
    }

    void row(List<TableContents.Td> cells, float colWidth, boolean header) throws IOException
    {
      y -= ROW;
      for (int i = 0; i < cells.size(); i++)
      {
        PDType1Font f = new PDType1Font(header ? Standard14Fonts.FontName.HELVETICA_BOLD : Standard14Fonts.FontName.HELVETICA);
        write(fit(cells.get(i).value, f, colWidth - 4), MARGIN + i * colWidth, y, f, CELL_PT, BColor.black);
      }
    }

    void write(String s, float x, float y, PDType1Font f, float pt, BColor c) throws IOException
    {
      out.beginText();
      out.setFont(f, pt);
      out.setNonStrokingColor(c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f);
      out.newLineAtOffset(x, y);
      out.showText(s == null ? "" : s);
      out.endText();
    }

    void close() throws IOException { out.close(); }

    final PDPageContentStream out;
    float y;
  }

  /** The text cut to the width, with "..." where cut. */
  static String fit(String s, PDType1Font f, float width) throws IOException
  {
    if (s == null) return "";
    if (f.getStringWidth(s) / 1000 * CELL_PT <= width) return s;
    while (!s.isEmpty() && f.getStringWidth(s + "...") / 1000 * CELL_PT > width) s = s.substring(0, s.length() - 1);
    return s + "...";
  }

  /** The standard PDF font nearest the style's font: serif, monospaced or sans, bold and italic kept. */
  static PDType1Font pdfFont(BFont f)
  {
    String n = f.getName().toLowerCase();
    boolean b = f.isBold(), i = f.isItalic();
    Standard14Fonts.FontName name;
    if (n.contains("courier") || n.contains("mono"))
      name = b ? (i ? Standard14Fonts.FontName.COURIER_BOLD_OBLIQUE : Standard14Fonts.FontName.COURIER_BOLD) : (i ? Standard14Fonts.FontName.COURIER_OBLIQUE : Standard14Fonts.FontName.COURIER);
    else if (n.contains("times") || n.equals("serif"))
      name = b ? (i ? Standard14Fonts.FontName.TIMES_BOLD_ITALIC : Standard14Fonts.FontName.TIMES_BOLD) : (i ? Standard14Fonts.FontName.TIMES_ITALIC : Standard14Fonts.FontName.TIMES_ROMAN);
    else
      name = b ? (i ? Standard14Fonts.FontName.HELVETICA_BOLD_OBLIQUE : Standard14Fonts.FontName.HELVETICA_BOLD) : (i ? Standard14Fonts.FontName.HELVETICA_OBLIQUE : Standard14Fonts.FontName.HELVETICA);
    return new PDType1Font(name);
  }

  static final float MARGIN = 36;
  static final float ROW = 14;
  static final float CELL_PT = 9;
}
