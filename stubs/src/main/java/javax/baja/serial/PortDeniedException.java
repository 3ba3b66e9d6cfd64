// Stand-in for the host framework's serial port error: the port is owned by another or cannot be opened.
package javax.baja.serial;

import java.io.IOException;

public class PortDeniedException
  extends IOException
{
  public PortDeniedException() {}
  public PortDeniedException(String msg) { super(msg); }
}
