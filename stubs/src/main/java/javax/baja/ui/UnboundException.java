// Stand-in for the host's widget toolkit: a binding read before it is bound.
package javax.baja.ui;

public class UnboundException
  extends RuntimeException
{
  public UnboundException() {}
  public UnboundException(String msg) { super(msg); }
}
