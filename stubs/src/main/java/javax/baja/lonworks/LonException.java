// Stand-in for the host framework's failure of a LON message exchange.
package javax.baja.lonworks;

public class LonException
  extends Exception
{
  public LonException(String msg) { super(msg); }
}
