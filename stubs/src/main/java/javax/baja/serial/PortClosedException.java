// Stand-in for the host framework's error on use of a serial port handle after it was closed.
package javax.baja.serial;

public class PortClosedException
  extends RuntimeException
{
  public PortClosedException() {}
  public PortClosedException(String msg) { super(msg); }
}
