// Stand-in for the host framework's PDF export operation: the context a widget is turned into PDF in.
package javax.baja.pdf;

import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;

public class PdfOp
  extends BasicContext
{
  public PdfOp(Context base) { super(base); }
}
