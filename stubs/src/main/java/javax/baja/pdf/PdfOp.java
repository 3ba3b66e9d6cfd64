// Stand-in for the host framework's PDF export operation: the context a widget is turned into PDF in.
package javax.baja.pdf;

import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;

public class PdfOp
  extends BasicContext
{
  public PdfOp(Context base) { super(base); }

  /** An export to PDF of the export's target, on pages of w x h points. */
  public PdfOp(javax.baja.file.ExportOp op, double w, double h) { super(op); this.target = op; this.w = w; this.h = h; }

  public javax.baja.sys.BObject get() { return target.get(); }
  public javax.baja.sys.BComponent getComponent() { return target.getComponent(); }
  public java.io.OutputStream getOutputStream() { return target.getOutputStream(); }
  public double getWidth() { return w; }
  public double getHeight() { return h; }

  private javax.baja.file.ExportOp target;
  private double w, h;
}
