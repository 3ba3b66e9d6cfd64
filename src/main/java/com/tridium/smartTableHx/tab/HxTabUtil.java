package com.tridium.smartTableHx.tab;

import com.tridium.smartTableHx.SmartCommand;

import javax.baja.gx.BImage;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.io.HtmlWriter;

/**
 * HxTabUtil writes the parts the smart table's pages share: titles, command
 * buttons, spacers, scoped form names and the page events that invoke commands.
 */
public final class HxTabUtil
{
  /**
   * Event names are passed to the page script as they stand.
   */
  public static final String CLICK = "click";
  public static final String DOUBLE_CLICK = "dblclick";
  /** The event passes the id of the row it happened on as the selection. */
  public static final boolean FIRE_ROW_EVENT = true;
  /**
   * The event carries no row id as its selection.
   */
  public static final boolean FIRE_EVENT = false;
  /** The event is fired once as soon as the page has loaded. */
  public static final boolean CALL_NOW = true;

  public static void writeTitle(String title, HxOp op)
  {
    op.getHtmlWriter().w("<div class='smartTable-title'>").safe(title).w("</div>");
  }

  /**
   * Write a button for each visible command. Standalone commands are enabled as they
   * start; the others follow the selection of the table by their enable policy.
   */
  public static void writeCommands(SmartCommand[] commands, boolean standalone, HxOp op)
  {
    HtmlWriter out = op.getHtmlWriter();
    out.w("<div class='smartTable-commands'>");
    for (SmartCommand c : commands)
    {
      if (!c.isVisible(op)) continue;
      // Scoping keeps the id apart from the same command's id in another op's scope.
      out.w("<button").attr("id", op.scope(c.getId())).attr("onclick", c.getInvokeCode(op));
      // Only non-standalone buttons carry a policy tag, so a standalone button keeps the enabled
      // state it starts with.
      if (!standalone)
        out.attr("data-policy", c.getEnablePolicy().getTag());
      if (!c.startsEnabled(op))
        out.w(" disabled");
      out.w(">");
      BImage icon = c.getIcon(op);
      if (!icon.isNull())
        HxUtil.makeImageJS(icon, null, null, op.scope(c.getId() + ".icon"), op);
      out.safe(c.getDisplayName(op)).w("</button>");
    }
    out.w("</div>");
  }

  public static void getSpacerDiv(HxOp op)
  {
    op.getHtmlWriter().w("<div class='smartTable-spacer'></div>");
  }

  /** Write the name and id of a form field of the op's scope. */
  public static void scope(String name, HtmlWriter out, HxOp op)
  {
    out.attr("name", op.scope(name)).attr("id", op.scope(name));
  }

  /**
   * Script run once the page has loaded that binds the event of the element to the
   * command of the view at the path.
   */
  public static void addEvent(String event, boolean rowEvent, boolean callNow, String elementId, String path, String commandId, HxOp op)
  {
    // Path "a.b" and command "save" give "a.b.save"; an empty path gives "save", with no leading
    // dot.
    String command = path.isEmpty() ? commandId : path + "." + commandId;
    // Each string sits inside single quotes, so it is escaped as a JS string literal; the two
    // booleans are written bare as true or false.
    op.addOnload("smartTable.addEvent('" + HxUtil.escapeJsStringLiteral(event) + "','" + HxUtil.escapeJsStringLiteral(elementId) + "','"
      + HxUtil.escapeJsStringLiteral(command) + "'," + rowEvent + "," + callNow + ");");
  }

  /** The text of a blob cell: its encoding, cut short. */
  public static String blobDisplay(String value)
  {
    // A 40-character value gives its first 32 characters plus "...", 35 in all; 32 or fewer come
    // back unchanged.
    return value.length() > 32 ? value.substring(0, 32) + "..." : value;
  }

  private HxTabUtil() {}
}
