// Stand-in for the host framework's error raised when a value fails validation.
package javax.baja.util;

public class CannotValidateException
  extends RuntimeException
{
  public CannotValidateException(String msg) { super(msg); }

  public String toString(javax.baja.sys.Context cx) { return getMessage(); }
}
