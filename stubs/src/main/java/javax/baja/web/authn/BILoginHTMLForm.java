// Stand-in for the host framework's interface of a scheme's login form on the login page.
package javax.baja.web.authn;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.servlet.http.HttpServletRequest;

public interface BILoginHTMLForm
  extends BInterface
{
  void initialize(HttpServletRequest request, Context context);

  String getLoginFormHTML(Context context, boolean passwordReset) throws IOException;

  Type TYPE = viewer(Sys.loadType(BILoginHTMLForm.class));

  /** The login page's form for the scheme: set up from a browser request that presents no certificate. */
  private static Type viewer(Type type)
  {
    Launcher.registerViewer(BILoginHTMLForm.class, (view, c) -> {
      BILoginHTMLForm form = (BILoginHTMLForm)view;
      HttpServletRequest request = (HttpServletRequest)Proxy.newProxyInstance(BILoginHTMLForm.class.getClassLoader(),
        new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> null);
      form.initialize(request, null);
      try { return form.getLoginFormHTML(null, false); }
      catch (IOException e) { throw new UncheckedIOException(e); }
    });
    return type;
  }
}
