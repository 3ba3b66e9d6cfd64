// Stand-in for the host framework's widget-to-PDF renderer: writes what the widget tree shows as lines of text down the pages.
package com.tridium.pdf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.baja.pdf.PdfOp;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import com.tridium.pdf.gx.PdfDocument;

/**
 * In this stub the widgets are not painted: only the shown text of each visible widget is written,
 * one PDF line per text line, in 10-point Helvetica, with any character outside printable ASCII
 * turned into "?".
 */
public class BWidgetToPdf
  extends BObject
{
  /** Render the widget into the document, then save and close it. */
  public void renderDocument(BWidget widget, PdfDocument doc, PdfOp op) throws IOException
  {
    List<String> lines = new ArrayList<>();
    collect(widget, lines);
    PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
    float size = 10, margin = 36, y = 0;
    PDPageContentStream out = null;
    try
    {
      for (String line : lines)
      {
        if (out == null || y < margin)
        {
          if (out != null) { out.endText(); out.close(); }
          out = new PDPageContentStream(doc.getDocument(), doc.newPage());
          out.beginText();
          out.setFont(font, size);
          y = (float)doc.getHeight() - margin;
          out.newLineAtOffset(margin, y);
        }
        out.showText(line);
        out.newLineAtOffset(0, -size * 1.4f);
        y -= size * 1.4f;
      }
      if (out == null) doc.newPage();
      else { out.endText(); out.close(); }
    }
    finally
    {
      doc.close();
    }
  }

  private static void collect(BWidget w, List<String> lines)
  {
    if (!w.getVisible()) return;
    String s = w.getShownText();
    if (s != null) for (String l : s.split("\n")) lines.add(l.replaceAll("[^\\x20-\\x7e]", "?"));
    for (BWidget kid : w.getChildWidgets()) collect(kid, lines);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidgetToPdf.class);
}
