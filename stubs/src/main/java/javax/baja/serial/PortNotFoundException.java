// Stand-in for the host framework's serial port error: no port of that name on this host.
package javax.baja.serial;

import java.io.IOException;

public class PortNotFoundException
  extends IOException
{
  public PortNotFoundException() {}
  public PortNotFoundException(String msg) { super(msg); }
}
