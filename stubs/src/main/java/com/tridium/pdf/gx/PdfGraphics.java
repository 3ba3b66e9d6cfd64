// Stand-in for the host framework's graphics that paint into a PDF page (PDFBox underneath); y grows downward from the page's top.
package com.tridium.pdf.gx;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.baja.gx.Graphics;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class PdfGraphics
  extends Graphics
{
  public PdfGraphics(PDDocument doc, PDPage page) throws IOException
  {
    this.doc = doc;
    this.page = page;
    this.out = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true);
  }

  /** Draw w x h ARGB pixels with their top left corner at x, y. */
  public void drawImage(int[] pixels, int w, int h, double x, double y)
  {
    if (w <= 0 || h <= 0) return;
    try
    {
      BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
      img.setRGB(0, 0, w, h, pixels, 0, w);
      PDImageXObject x0 = LosslessFactory.createFromImage(doc, img);
      out.drawImage(x0, (float)x, (float)(page.getMediaBox().getHeight() - y - h), w, h);
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public void close() throws IOException { out.close(); }

  private final PDDocument doc;
  private final PDPage page;
  private final PDPageContentStream out;
}
