// Stand-in for the host framework's error raised for an ordinal or tag outside a range.
package javax.baja.sys;

public class InvalidEnumException
  extends BajaRuntimeException
{
  public InvalidEnumException(String msg) { super(msg); }
}
