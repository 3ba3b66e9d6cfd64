// Stand-in for the host framework's CSRF check of a request against its login session's token.
package javax.baja.web;

import com.tridium.session.NiagaraSuperSession;
import com.tridium.session.SessionManager;
import javax.baja.session.CsrfException;
import javax.servlet.http.HttpServletRequest;

public final class CsrfUtil
{
  private CsrfUtil() {}

  public static void verifyCsrfToken(HttpServletRequest req)
  {
    NiagaraSuperSession session = SessionManager.getCurrentNiagaraSuperSession();
    String token = req.getHeader("x-niagara-csrfToken");
    if (session == null || token == null || !token.equals(session.getCsrfToken()))
      throw new CsrfException("Invalid CSRF token");
  }
}
