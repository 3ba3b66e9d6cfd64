// Stand-in for the host framework's ord syntax error.
package javax.baja.naming;

public class SyntaxException
  extends RuntimeException
{
  public SyntaxException() {}
  public SyntaxException(String message) { super(message); }
}
