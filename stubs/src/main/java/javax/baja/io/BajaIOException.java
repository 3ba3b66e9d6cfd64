// Stand-in for the host framework's I/O exception.
package javax.baja.io;

import java.io.IOException;

public class BajaIOException
  extends IOException
{
  public BajaIOException(String msg) { super(msg); }

  public BajaIOException(String msg, Throwable cause) { super(msg, cause); }

  public BajaIOException(Throwable cause) { super(cause); }
}
