// Stand-in for the host framework's PDF document (PDFBox underneath): pages of a size, saved to a stream.
package com.tridium.pdf.gx;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class PdfDocument
{
  public PdfDocument(OutputStream out, double width, double height)
  {
    this.out = out;
    this.width = width;
    this.height = height;
  }

  /** A new page at the end. */
  public PDPage newPage()
  {
    PDPage page = new PDPage(new PDRectangle((float)width, (float)height));
    doc.addPage(page);
    return page;
  }

  public PDDocument getDocument() { return doc; }
  public double getWidth() { return width; }
  public double getHeight() { return height; }

  /** Write the document to the stream and close it. */
  public void close() throws IOException
  {
    try { doc.save(out); }
    finally { doc.close(); }
  }

  private final PDDocument doc = new PDDocument();
  private final OutputStream out;
  private final double width, height;
}
