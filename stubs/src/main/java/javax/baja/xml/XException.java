// Stand-in for the host framework's XML parse error.
package javax.baja.xml;

public class XException
  extends RuntimeException
{
  public XException(String msg) { super(msg); }
  public XException(String msg, Throwable cause) { super(msg, cause); }
}
