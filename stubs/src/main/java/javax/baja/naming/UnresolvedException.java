// Stand-in for the host framework's error raised for an ord that names nothing.
package javax.baja.naming;

public class UnresolvedException
  extends javax.baja.sys.BajaRuntimeException
{
  public UnresolvedException() { super("unresolved"); }
  public UnresolvedException(String msg) { super(msg); }
  public UnresolvedException(String msg, Throwable cause) { super(msg, cause); }
}
