// Stand-in for the host framework's export operation: the target to export and the stream to write to.
package javax.baja.file;

import java.io.OutputStream;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.Context;

public class ExportOp
  extends OrdTarget
  implements Context
{
  public static ExportOp make(OrdTarget target, OutputStream out) { return new ExportOp(target, out); }

  protected ExportOp(OrdTarget target, OutputStream out)
  {
    super(target, target.get());
    this.out = out;
  }

  public OutputStream getOutputStream() { return out; }

  private final OutputStream out;
}
