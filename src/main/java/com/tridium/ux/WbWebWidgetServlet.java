package com.tridium.ux;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.Context;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.BIWebResource;
import javax.baja.web.js.JsInfo;

/**
 * WbWebWidgetServlet serves the pages that host a bajaux web widget: for a widget
 * it works out the module the page requires and the built files that module needs.
 */
public final class WbWebWidgetServlet
{
  private WbWebWidgetServlet() {}

  /**
   * @return what a page needs to start the widget.
   */
  public static WebWidgetInitInfo getWebWidgetInitInfo(BIJavaScript widget, Context cx)
  {
    // Resolves the widget's JsInfo once, for this context.
    return new WebWidgetInitInfo(widget.getJsInfo(cx), cx);
  }

  /**
   * The RequireJS id of a web widget and the built files it is loaded from.
   */
  public static final class WebWidgetInitInfo
  {
    private WebWidgetInitInfo(JsInfo info, Context cx)
    {
      this.info = info;
      this.cx = cx;
    }

    public String getJsId()
    {
      return info.getJsId();
    }

    /**
     * @param resources the resources the page loads first, beside the widget's build.
     * @return those resources and the widget's build, each after what it depends on.
     */
    public BIWebResource.DependencyGraph resolveDependencies(BIWebResource[] resources)
    {
      // Copied into a mutable list because List.of is fixed. resources must hold no null element.
      List<BIWebResource> roots = new ArrayList<>(List.of(resources));
      Type build = info.getBuildType();
      // A widget without a build type contributes only the given resources.
      if (build != null)
        roots.add((BIWebResource)build.getInstance());
      // The graph orders every root after its dependencies, resolved for this context.
      return new BIWebResource.DependencyGraph(roots.toArray(new BIWebResource[0]), cx);
    }

    private final JsInfo info;
    private final Context cx;
  }
}
