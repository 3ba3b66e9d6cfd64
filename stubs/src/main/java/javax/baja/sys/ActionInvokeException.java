// Stand-in for the host framework's failure of an action's invocation.
package javax.baja.sys;

public class ActionInvokeException
  extends BajaRuntimeException
{
  public ActionInvokeException(Throwable cause) { super(cause); }
}
