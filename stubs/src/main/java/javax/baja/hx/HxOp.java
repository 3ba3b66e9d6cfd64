// Stand-in for the host's hx (server-side HTML) toolkit: one request on a target: its form values, the HTML writer or raw output, the response.
package javax.baja.hx;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.io.HtmlWriter;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.Context;
import javax.servlet.http.HttpServletResponse;

public class HxOp
  extends OrdTarget
  implements Context
{
  public HxOp(OrdTarget target)
  {
    super(target, target.get());
    html = new HtmlWriter(out);
  }

  /** A child op on another target (or this op's), its form names scoped by the name; it writes to the same page. */
  public HxOp make(String name, OrdTarget target, HxOp parent)
  {
    HxOp op = new HxOp(target, parent);
    op.path = parent.path.isEmpty() ? name : parent.path + "." + name;
    return op;
  }

  public HxOp make(String name, HxOp parent) { return make(name, parent, parent); }

  /** A child op on the value, its form names scoped by the name, with the facets (none where null) merged. */
  public HxOp make(String name, javax.baja.sys.BObject value, javax.baja.sys.BFacets facets) { return make(name, new OrdTarget(getOrd(), value), this).mergeFacets(facets); }

  /** The href of the ord. */
  public String toUri(javax.baja.naming.BOrd ord) { return HxUtil.encodeOrdForHref(ord, this); }

  /** The op's ord without its view query. */
  public javax.baja.naming.BOrd getOrdWithoutViewQuery()
  {
    String s = getOrd().toString();
    int i = s.lastIndexOf("|view:");
    return i < 0 ? getOrd() : javax.baja.naming.BOrd.make(s.substring(0, i));
  }

  public HxOp make(OrdTarget target) { return make("", target, this); }

  /** A child op on the target, its form names scoped by the name. */
  public HxOp make(String name, OrdTarget target) { return make(name, target, this); }

  private HxOp(OrdTarget target, HxOp parent)
  {
    super(target, target.get());
    this.root = parent.root;
    this.parent = parent;
    this.html = parent.html;
    this.facets = parent.facets;
    this.readonly = parent.readonly;
  }

  /** The op this one was made from; null for the page's op. */
  public HxOp getParent() { return parent; }

  /** The op of the whole page. */
  public HxOp getRootOp() { return root; }

  /** The user the page is served to. */
  public javax.baja.user.BUser getUser() { return root.user; }
  public void setUser(javax.baja.user.BUser user) { root.user = user; }

  /** The profile the page is served with: the one set, else the default hx profile. */
  public javax.baja.web.BIWebProfile getProfile() { return root.profile != null ? root.profile : (javax.baja.web.BIWebProfile)javax.baja.sys.Sys.getType("hx:DefaultHxProfile").getInstance(); }
  public void setProfile(javax.baja.web.BIWebProfile profile) { root.profile = profile; }

  /** The web request of the op's target. */
  public javax.baja.web.WebOp getWebOp() { return new javax.baja.web.WebOp(this); }

  /** The object that configures the op's view (a Px page's view widget). */
  public void setConfig(javax.baja.sys.BObject config) { this.config = config; }
  public javax.baja.sys.BObject getConfig() { return config; }

  /** A setting of this op's editor by name (e.g. "enabled"), or the default. */
  public javax.baja.sys.BValue getConfig(String name, javax.baja.sys.BValue def) { return settings.getOrDefault(name, def); }
  public void setConfig(String name, javax.baja.sys.BValue value) { settings.put(name, value); }
  private final Map<String, javax.baja.sys.BValue> settings = new HashMap<>();

  /** The op's name path from the page's root op ("" for the root). */
  public String getPath() { return path; }

  /** The page's web profile settings. */
  public javax.baja.web.BWebProfileConfig getProfileConfig() { return root.profileConfig; }
  private final javax.baja.web.BWebProfileConfig profileConfig = new javax.baja.web.BWebProfileConfig();

  public HtmlWriter getHtmlWriter() { return root.current != null ? root.current : html; }

  /** Has the page's writing go to the writer (null: back to the page); returns the writer it went to. */
  HtmlWriter swapWriter(HtmlWriter w) { HtmlWriter was = root.current; root.current = w; return was; }

  /** The writer writes the page's onload script until finishOnload (see HxUtil.startOnloadWriter). */
  void startOnload() { root.onloadText = new java.io.StringWriter(); root.current = new HtmlWriter(root.onloadText); }

  void finishOnload()
  {
    if (root.current == null) return;
    root.current.flush();
    root.current = null;
    addOnload(root.onloadText.toString());
  }

  public javax.baja.sys.BFacets getFacets() { return javax.baja.sys.BFacets.make(super.getFacets(), facets); }

  public HxOp mergeFacets(javax.baja.sys.BFacets more) { if (more != null) facets = javax.baja.sys.BFacets.make(facets, more); return this; }

  /** Script run when the page has loaded. */
  public void addOnload(String js) { root.onload.add(js); }
  public String[] getOnload() { return root.onload.toArray(new String[0]); }

  public void addStyleSheet(javax.baja.naming.BOrd ord) { if (!root.styleSheets.contains(ord.toString())) root.styleSheets.add(ord.toString()); }
  public java.util.List<String> getStyleSheets() { return root.styleSheets; }
  /** A script the page loads, once. */
  public void addJavaScript(javax.baja.naming.BOrd ord) { if (!root.scripts.contains(ord.toString())) root.scripts.add(ord.toString()); }
  /** The page loads jQuery. */
  public void jQuery() { addJavaScript(javax.baja.naming.BOrd.make("module://js/rc/jquery/jquery.min.js")); }
  /** Whether the page binds its web resources itself: not here, so each editor adds the style sheets it needs. */
  public boolean isBindResources() { return false; }

  /** The browser's request: a form post given to the op, else a GET of the op's form values. */
  public javax.servlet.http.HttpServletRequest getRequest()
  {
    if (root.request != null) return root.request;
    return (javax.servlet.http.HttpServletRequest)Proxy.newProxyInstance(HxOp.class.getClassLoader(), new Class<?>[] { javax.servlet.http.HttpServletRequest.class }, (p, m, a) -> {
      switch (m.getName())
      {
        case "getParameter": return root.form.get((String)a[0]);
        case "getParameterNames": return java.util.Collections.enumeration(root.form.keySet());
        case "getMethod": return "GET";
        case "getSession": return root.session();
        case "getContextPath": case "getServletPath": return "";
        case "getRequestURI": return getOrd().toString();
        // Every other method gives false, 0 or null, so getInputStream, getReader and getLocale
        // give null, which a servlet container's request never does.
        default: return m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null;
      }
    });
  }

  /** The page's session: its attributes kept for the page's ops. */
  private javax.servlet.http.HttpSession session()
  {
    if (session == null)
      session = (javax.servlet.http.HttpSession)Proxy.newProxyInstance(HxOp.class.getClassLoader(), new Class<?>[] { javax.servlet.http.HttpSession.class }, (p, m, a) -> {
        switch (m.getName())
        {
          case "getAttribute": return attributes.get((String)a[0]);
          case "setAttribute": attributes.put((String)a[0], a[1]); return null;
          case "removeAttribute": attributes.remove((String)a[0]); return null;
          // one browser session per user here
          case "getId": return root.user == null ? "" : root.user.getName();
          // Other methods give false, 0 or null, so invalidate does nothing and getAttributeNames
          // gives null, where the servlet API's session gives an enumeration of the attribute
          // names.
          default: return m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null;
        }
      });
    return session;
  }

  public void setRequest(javax.servlet.http.HttpServletRequest request) { root.request = request; root.decoded = null; }

  /** A file uploaded with the form (multipart/form-data). */
  public void setFile(String name, javax.baja.file.BIFile file) { root.files.put(name, file); }
  public javax.baja.file.BIFile getFile(String name) { formValues(); return root.files.get(name); }

  /** The form's values: a multipart post is decoded once (MultiPartForm), its files kept. */
  private Map<String, String> formValues()
  {
    javax.servlet.http.HttpServletRequest r = root.request;
    if (r == null || r.getContentType() == null || !r.getContentType().startsWith("multipart/form-data")) return root.form;
    if (root.decoded == null)
    {
      try { root.decoded = new MultiPartForm().decode(this); }
      catch (Exception e) { throw new javax.baja.sys.BajaRuntimeException(e); }
    }
    return root.decoded;
  }

  /** The bytes written: HTML, or the raw content after setRaw. */
  public OutputStream getOutputStream() { return out; }

  public byte[] getOutput() { html.flush(); return out.toByteArray(); }

  /** The name of a form field of this op's editor (a field editor's names are scoped by the op's name). */
  public String scope(String name) { return path.isEmpty() ? name : path + "." + name; }

  public String getFormValue(String name)
  {
    Map<String, String> f = formValues();
    String v = f.get(scope(name));
    if (v == null && root.request != null && f == root.form) v = root.request.getParameter(scope(name));
    return v;
  }
  /** The form value as the browser sent it. */
  public String getUnsafeFormValue(String name) { return getFormValue(name); }
  public void setFormValue(String name, String value) { root.form.put(name, value); }

  /** The names of the form's values in this op's scope, without the scope. */
  public String[] getFormKeys()
  {
    String prefix = path.isEmpty() ? "" : path + ".";
    java.util.List<String> keys = new java.util.ArrayList<>();
    for (String k : formValues().keySet())
      if (k.startsWith(prefix) && k.indexOf('.', prefix.length()) < 0) keys.add(k.substring(prefix.length()));
    return keys.toArray(new String[0]);
  }

  public boolean canWrite() { return !readonly; }
  public void setReadonly(boolean readonly) { this.readonly = readonly; }

  public void setRaw() { raw = true; }
  public boolean isRaw() { return raw; }

  public void setContentType(String type) { contentType = type; }
  public String getContentType() { return contentType; }

  /** The response: only its headers are kept here. */
  public HttpServletResponse getResponse()
  {
    return (HttpServletResponse)Proxy.newProxyInstance(HxOp.class.getClassLoader(), new Class<?>[] { HttpServletResponse.class }, (p, m, a) -> {
      if ((m.getName().equals("setHeader") || m.getName().equals("addHeader")) && a.length == 2) headers.put((String)a[0], (String)a[1]);
      if (m.getName().equals("getHeader")) return headers.get((String)a[0]);
      // Other calls do nothing and give false, 0 or null. setStatus, setIntHeader and sendRedirect
      // are dropped, and getWriter and getOutputStream give null, where a servlet container's
      // response gives a writer or stream.
      return m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null;
    });
  }

  public Map<String, String> getHeaders() { return headers; }

  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final HtmlWriter html;
  private HxOp root = this;
  private HxOp parent;
  private javax.servlet.http.HttpSession session;
  private final Map<String, Object> attributes = new HashMap<>();
  private String path = "";
  private javax.baja.sys.BFacets facets = javax.baja.sys.BFacets.NULL;
  private HtmlWriter current;
  private java.io.StringWriter onloadText;
  private final java.util.List<String> onload = new java.util.ArrayList<>();
  private final java.util.List<String> styleSheets = new java.util.ArrayList<>();
  private final java.util.List<String> scripts = new java.util.ArrayList<>();
  private javax.servlet.http.HttpServletRequest request;
  private Map<String, String> decoded;
  private final Map<String, javax.baja.file.BIFile> files = new HashMap<>();
  private final Map<String, String> form = new HashMap<>();
  private final Map<String, String> headers = new LinkedHashMap<>();
  private boolean readonly, raw;
  private javax.baja.user.BUser user;
  private javax.baja.web.BIWebProfile profile;
  private javax.baja.sys.BObject config;
  private String contentType = "text/html";
}
