// Stand-in for the host's web toolkit: RequireJS script that loads built JavaScript files before the script that needs them.
package com.tridium.web;

import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.web.js.BIWebResource;
import javax.baja.web.js.JsInfo;

public final class RequireJsUtil
{
  /** Writes the body inside a require of each of the graph's built script files, in load order (none: the body alone). */
  public static void withRequiredBuiltFiles(HtmlWriter out, Runnable body, BIWebResource.DependencyGraph deps)
  {
    int open = 0;
    for (BIWebResource r : deps.getResources())
      for (BOrd ord : r.getOrds(null))
      {
        if (!ord.toString().endsWith(".js")) continue;
        out.w("require(['").w(JsInfo.make(ord).getJsId()).w("'], function () {");
        open++;
      }
    body.run();
    for (int i = 0; i < open; i++) out.w("});");
  }

  /** The script inside a require of each given build's script files, in the order given. */
  public static String wrapInBuiltfileRequireScript(String script, BIWebResource[] builds)
  {
    StringBuilder open = new StringBuilder(), close = new StringBuilder();
    for (BIWebResource r : builds)
      for (BOrd ord : r.getOrds(null))
        if (ord.toString().endsWith(".js")) { open.append("require(['").append(JsInfo.make(ord).getJsId()).append("'], function () {\n"); close.append("});\n"); }
    return open + script + close;
  }

  private RequireJsUtil() {}
}
