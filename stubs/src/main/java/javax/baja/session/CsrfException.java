// Stand-in for the host framework's error raised on a missing or wrong CSRF token.
package javax.baja.session;

public class CsrfException
  extends RuntimeException
{
  public CsrfException(String msg) { super(msg); }
}
