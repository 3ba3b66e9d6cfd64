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

  public HtmlWriter getHtmlWriter() { return html; }

  /** The bytes written: HTML, or the raw content after setRaw. */
  public OutputStream getOutputStream() { return out; }

  public byte[] getOutput() { html.flush(); return out.toByteArray(); }

  /** The name of a form field of this op's editor (a field editor's names are scoped by the op's name). */
  public String scope(String name) { return name; }

  public String getFormValue(String name) { return form.get(name); }
  /** The form value as the browser sent it. */
  public String getUnsafeFormValue(String name) { return form.get(name); }
  public void setFormValue(String name, String value) { form.put(name, value); }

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
      return m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null;
    });
  }

  public Map<String, String> getHeaders() { return headers; }

  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final HtmlWriter html;
  private final Map<String, String> form = new HashMap<>();
  private final Map<String, String> headers = new LinkedHashMap<>();
  private boolean readonly, raw;
  private String contentType = "text/html";
}
