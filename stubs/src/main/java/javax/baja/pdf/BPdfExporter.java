// Stand-in for the host framework's PDF exporter: an exporter whose file is a PDF document of letter-size pages.
package javax.baja.pdf;

import javax.baja.file.BExporter;
import javax.baja.file.ExportOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BPdfExporter
  extends BExporter
{
  public void export(ExportOp op) throws Exception { export(new PdfOp(op, 612, 792)); }

  public abstract void export(PdfOp op) throws Exception;

  public String getFileExtension() { return "pdf"; }

  // The launcher shows a PDF export as the text on its pages.
  static
  {
    javax.baja.sys.Launcher.registerViewer(BPdfExporter.class, (view, c) -> {
      try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.Loader.loadPDF(exportOf((BExporter)view, c)))
      {
        return new org.apache.pdfbox.text.PDFTextStripper().getText(doc).trim();
      }
      catch (java.io.IOException e)
      {
        throw new javax.baja.sys.BajaRuntimeException(e);
      }
    });
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPdfExporter.class);
}
