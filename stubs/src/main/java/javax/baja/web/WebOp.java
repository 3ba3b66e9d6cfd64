// Stand-in for the host framework's web operation: one servlet request with its response and user.
package javax.baja.web;

import javax.baja.sys.Context;
import javax.baja.user.BUser;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebOp
  extends javax.baja.naming.OrdTarget
  implements Context
{
  public WebOp(HttpServletRequest request, HttpServletResponse response, BUser user)
  {
    super((javax.baja.naming.BOrd)null, null);
    this.request = request;
    this.response = response;
    this.user = user;
  }

  public HttpServletRequest getRequest() { return request; }
  public HttpServletResponse getResponse() { return response; }
  public BUser getUser() { return user; }

  /** A browser's GET of the target from this machine: its session and headers kept, the page written to a buffer. */
  public WebOp(javax.baja.naming.OrdTarget target)
  {
    super(target, target.get());
    java.util.Map<String, Object> session = new java.util.HashMap<>();
    java.util.Map<String, String> headers = new java.util.HashMap<>();
    javax.servlet.http.HttpSession s = (javax.servlet.http.HttpSession)proxy(javax.servlet.http.HttpSession.class, (m, a) ->
      m.equals("setAttribute") ? session.put((String)a[0], a[1]) : m.equals("getAttribute") ? session.get((String)a[0]) : null);
    this.request = (HttpServletRequest)proxy(HttpServletRequest.class, (m, a) ->
      m.equals("getSession") ? s : m.equals("getMethod") ? "GET" : m.equals("getRequestURI") ? getOrd().toString() : null);
    // Headers set here are stored but never read back: getHeader gives null, unlike a servlet
    // response, which gives the value set.
    this.response = (HttpServletResponse)proxy(HttpServletResponse.class, (m, a) ->
      m.equals("setHeader") || m.equals("addHeader") ? headers.put((String)a[0], (String)a[1]) : m.equals("getWriter") ? writer : null);
    this.user = null;
  }

  private static Object proxy(Class<?> c, java.util.function.BiFunction<String, Object[], Object> f)
  {
    return java.lang.reflect.Proxy.newProxyInstance(WebOp.class.getClassLoader(), new Class<?>[] { c }, (p, m, a) -> {
      Object r = f.apply(m.getName(), a);
      // Every int method, such as getContentLength or getStatus, gives 0 here, a long one gives -1
      // and a boolean one false; a servlet container gives -1 for an unknown content length and
      // 200 before any status is set.
      return r != null && !m.getReturnType().isPrimitive() ? r : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? (Object)Integer.valueOf(0) : m.getReturnType() == long.class ? Long.valueOf(-1) : null;
    });
  }

  /** The queries of the op's ord. */
  public javax.baja.naming.OrdQuery[] getOrdQueries() { return getOrd() == null ? new javax.baja.naming.OrdQuery[0] : getOrd().parse(); }

  public java.io.PrintWriter getWriter() throws java.io.IOException { return response.getWriter(); }
  public String getOutput() { writer.flush(); return page.toString(); }
  public void setContentType(String type) { response.setContentType(type); }

  /** The user's web profile settings. */
  public BWebProfileConfig getProfileConfig() { return profileConfig; }
  public BWebProfileConfig getProfileConfig(Context cx) { return profileConfig; }

  /** The uri a browser fetches the ord's resource by. */
  public String toUri(javax.baja.naming.BOrd ord) { return "/ord?" + ord; }

  /** A parameter of the ord's view query (view:id?name=value;name=value), or the default. */
  public String getViewParameter(String name, String def)
  {
    javax.baja.naming.ViewQuery q = getViewQuery();
    int at = q == null ? -1 : q.getBody().indexOf('?');
    if (at >= 0)
      for (String p : q.getBody().substring(at + 1).split(";"))
        if (p.startsWith(name + "=")) return p.substring(name.length() + 1);
    return def;
  }

  private final java.io.StringWriter page = new java.io.StringWriter();
  private final java.io.PrintWriter writer = new java.io.PrintWriter(page);
  private final BWebProfileConfig profileConfig = new BWebProfileConfig();

  private final HttpServletRequest request;
  private final HttpServletResponse response;
  private final BUser user;
}
