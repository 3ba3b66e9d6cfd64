// Stand-in for the host framework's exception for a refused access.
package javax.baja.security;

public class PermissionException
  extends SecurityException
{
  public PermissionException(String msg) { super(msg); }

  public PermissionException(String msg, Throwable cause) { super(msg, cause); }
}
