// Stand-in for the host framework's error raised when a type cannot be loaded or created.
package javax.baja.sys;

public class TypeException
  extends BajaRuntimeException
{
  public TypeException(String msg) { super(msg); }
  public TypeException(String msg, Throwable cause) { super(msg, cause); }
}
