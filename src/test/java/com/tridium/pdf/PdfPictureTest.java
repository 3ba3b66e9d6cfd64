/*
 * Writes a 2×3 PNG with one coloured pixel into a temporary folder used as the station home, and
 * points a station picture at it. It then converts the picture with BPdfPicture.fromWidget and
 * paints it through PdfGraphics onto a fresh PDFBox page. Finally it reloads the saved bytes and
 * checks that the page's image has the same size and that pixel. The station.home property is
 * changed only for the station and painting steps, and restored afterwards even if they fail.
 */
package com.tridium.pdf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.pdf.PdfOp;
import javax.baja.sys.Launcher;
import javax.baja.ui.BPicture;
import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.jupiter.api.Test;

import com.tridium.pdf.gx.PdfGraphics;

/** A picture widget rendered into PDF by its PDF agent: the image's pixels land on the page. */
class PdfPictureTest
{
  @Test
  void pictureAgentDrawsTheWidgetsImageIntoThePage() throws Exception
  {
    Path home = Files.createTempDirectory("station");
    BufferedImage png = new BufferedImage(2, 3, BufferedImage.TYPE_INT_ARGB);
    // Only pixel (1,2) is set; every other pixel keeps the zero default of TYPE_INT_ARGB, which is
    // fully transparent.
    png.setRGB(1, 2, 0xff336699);
    ImageIO.write(png, "png", home.resolve("pic.png").toFile());
    // setProperty returns the previous value, or null if there was none; the finally block uses
    // this to restore or clear the property.
    String old = System.setProperty("station.home", home.toString());
    byte[] pdf;
    try
    {
      Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
      l.exec("add /Pic javax.baja.ui.BPicture");
      l.exec("set /Pic.image file:^pic.png");
      BPdfPicture agent = new BPdfPicture();
      // fromWidget copies the picture's image ord onto the agent, as the next assertion checks.
      agent.fromWidget((BPicture)l.getStation().get("Pic"), new PdfOp(null));
      assertEquals("file:^pic.png", agent.getImage().encodeToString());

      try (PDDocument doc = new PDDocument())
      {
        PDPage page = new PDPage();
        doc.addPage(page);
        PdfGraphics g = new PdfGraphics(doc, page);
        agent.paint(g);
        g.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.save(out);
        // The bytes are captured before the document closes, so the check below reads the image
        // back from the saved file rather than from objects still in memory.
        pdf = out.toByteArray();
      }
    }
    finally
    {
      if (old == null) System.clearProperty("station.home"); else System.setProperty("station.home", old);
    }
    try (PDDocument doc = Loader.loadPDF(pdf))
    {
      // The first XObject name on the page is taken as the painted image; this requires the page
      // to hold at least one XObject.
      COSName name = doc.getPage(0).getResources().getXObjectNames().iterator().next();
      PDImageXObject img = (PDImageXObject)doc.getPage(0).getResources().getXObject(name);
      assertEquals(2, img.getWidth());
      assertEquals(3, img.getHeight());
      // The exact ARGB value at (1,2) must come back, so the pixel's colour and alpha both survive
      // embedding.
      assertEquals(0xff336699, img.getImage().getRGB(1, 2));
    }
  }
}
