// Stand-in for the host framework's error raised for a slot a complex does not have.
package javax.baja.sys;

public class NoSuchSlotException
  extends BajaRuntimeException
{
  public NoSuchSlotException(String msg) { super(msg); }
}
