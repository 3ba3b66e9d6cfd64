// Stand-in for the host framework's interface of a scheme's login form on the login page.
package javax.baja.web.authn;

import java.io.IOException;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.servlet.http.HttpServletRequest;

public interface BILoginHTMLForm
  extends BInterface
{
  void initialize(HttpServletRequest request, Context context);

  String getLoginFormHTML(Context context, boolean passwordReset) throws IOException;

  Type TYPE = Sys.loadType(BILoginHTMLForm.class);
}
