// Stand-in for the host framework's error raised on resolving a null ord.
package javax.baja.naming;

public class NullOrdException
  extends RuntimeException
{
  public NullOrdException(String msg) { super(msg); }
}
