// Stand-in for the host framework's error raised on a component that is not running.
package javax.baja.sys;

public class NotRunningException
  extends BajaRuntimeException
{
  public NotRunningException() { super(); }
  public NotRunningException(String msg) { super(msg); }
}
