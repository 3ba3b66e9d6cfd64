// Stand-in for the host's web toolkit: where a JavaScript module is loaded from and the build it belongs to.
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.Type;

public final class JsInfo
{
  public static JsInfo make(BOrd ord) { return new JsInfo(ord, null); }

  public static JsInfo make(BOrd ord, Type build) { return new JsInfo(ord, build); }

  private JsInfo(BOrd ord, Type build) { this.ord = ord; this.build = build; }

  public BOrd getJsOrd() { return ord; }

  public Type getBuildType() { return build; }

  /** The RequireJS module id: "nmodule/MODULE/PATH" without ".js". */
  public String getJsId()
  {
    String s = ord.toString();
    if (s.startsWith("module://")) s = "nmodule/" + s.substring(9);
    return s.endsWith(".js") ? s.substring(0, s.length() - 3) : s;
  }

  public String toString() { return getJsId() + (build == null ? "" : " (build " + build + ")"); }

  private final BOrd ord;
  private final Type build;
}
