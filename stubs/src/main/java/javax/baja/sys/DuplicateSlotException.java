// Stand-in for the host framework's error raised by an illegal add to a component.
package javax.baja.sys;

public class DuplicateSlotException
  extends BajaRuntimeException
{
  public DuplicateSlotException(String msg) { super(msg); }
}
