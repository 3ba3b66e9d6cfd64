// Stand-in for the host framework's error raised when no service of a type is in the station.
package javax.baja.sys;

public class ServiceNotFoundException
  extends BajaRuntimeException
{
  public ServiceNotFoundException(String msg) { super(msg); }
}
