// Stand-in for the host framework's error raised for an unknown type spec.
package javax.baja.sys;

public class TypeNotFoundException
  extends BajaRuntimeException
{
  public TypeNotFoundException(String msg) { super(msg); }
}
