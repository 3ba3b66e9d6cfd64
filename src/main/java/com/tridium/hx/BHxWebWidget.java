package com.tridium.hx;

import com.tridium.json.JSONObject;

import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * BHxWebWidget is an hx view that serves a web widget: it writes
 * on the page's own op, not on the op of what a view is bound to.
 */
public abstract class BHxWebWidget
  extends BHxView
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxWebWidget.class);

  /** The core theme's style sheet that web widgets are styled on. */
  public static final BOrd coreThemeCss = BOrd.make("module://web/rc/theme/coreTheme.css");

  /** The theme's style sheet for the ux widgets a page hosts, once a page. */
  public static void addUxThemeStyleSheet(HxOp op)
  {
    // Adds theme.css, not coreThemeCss; the two are separate style sheets.
    op.addStyleSheet(uxThemeCss);
  }

  /**
   * Writes the script that hands the widget's shown (not hidden) properties to the web widget
   * in the browser: the one of the element id, or where id is null the one the op's page part holds (its "bajaux" element).
   */
  public static void sendWebPropertiesToClient(String id, BWidget widget, HxOp op) throws java.io.IOException
  {
    JSONObject props = new JSONObject();
    for (Property p : widget.getPropertiesArray())
    {
      BValue v = widget.get(p);
      // Hidden properties and values that are not simples, such as child components, are left out,
      // since only simples have a string encoding.
      if (Flags.isHidden(widget, p) || !(v instanceof BSimple)) continue;
      // Booleans go into the JSON as true or false. Every other simple goes in as its string
      // encoding.
      if (v instanceof BBoolean) props.put(p.getName(), ((BBoolean)v).getBoolean());
      else props.put(p.getName(), ((BSimple)v).encodeToString());
    }
    // The id sits inside a single-quoted JS string, so it is escaped. The properties go in as a
    // JSON object literal.
    op.getHtmlWriter().w("require(['nmodule/hx/rc/container/hxContainer'], function (container) { container.setWebProperties('")
      .w(HxUtil.escapeJsStringLiteral(id != null ? id : op.scope("bajaux"))).w("', ").w(props.toString()).w("); });");
  }

  private static final BOrd uxThemeCss = BOrd.make("module://web/rc/theme/theme.css");
}
