package com.tridium.smartTableHx;

import com.tridium.smartTableHx.tab.HxTabUtil;

import javax.baja.gx.BImage;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.io.HtmlWriter;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHxSmartTableView is the base of the browser's smart table views. Its
 * field editors keep their values in the page's form, which the table's
 * save posts back.
 */
@NiagaraType
public abstract class BHxSmartTableView
  extends BHxView
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxSmartTableView.class);

  /**
   * Write the page: its title, the button commands, then the table.
   */
  @Override
  public void write(HxOp op)
    throws Exception
  {
    String title = getPageTitle(op);
    // There is no title when getPageTitle returns null, which is the default.
    if (title != null)
      HxTabUtil.writeTitle(title, op);
    SmartCommand[] commands = getButtonCommands(op);
    // The command bar is left out when there are no commands.
    if (commands.length > 0)
      HxTabUtil.writeCommands(commands, false, op);
    writeTable(op);
  }

  /**
   * Write the table: a header row, then a row of cells for each row of the
   * contents, each row carrying its id.
   */
  public void writeTable(HxOp op)
    throws Exception
  {
    // The contents are built before anything is written, so the table id is known for the opening
    // tag.
    TableContents contents = writeContents(op);
    HtmlWriter out = op.getHtmlWriter();
    out.w("<table id='").w(contents.id).w("'><tr>");
    writeTableHeader(op);
    out.w("</tr>");
    for (TableContents.Tr tr : contents.tr)
    {
      // Row ids of any type are written through String.valueOf and escaped by safe().
      out.w("<tr id='").safe(String.valueOf(tr.id)).w("'>");
      for (int i = 0; i < tr.td.size(); i++)
      {
        TableContents.Td td = tr.td.get(i);
        out.w("<td");
        // The class attribute is written only when a cell has a class.
        if (td.additionalClassName != null)
          out.attr("class", td.additionalClassName);
        out.w(">");
        // Icons go only in a row's first cell, before its text.
        if (i == 0 && tr.icons != null)
          for (BImage icon : tr.icons)
            HxUtil.makeImageJS(icon, null, op);
        // Cell text is escaped, so markup in a value shows as plain text.
        out.safe(td.value).w("</td>");
      }
      out.w("</tr>");
    }
    out.w("</table>");
  }

  /**
   * Script that writes the table again in place, for a change of its rows.
   */
  public void reloadTable(HxOp op)
    throws Exception
  {
    // Captures writeTable's output as a string instead of writing it to the page. The string goes
    // to the client script with the scoped "records" id, and both are escaped as JS string
    // literals.
    String html = HxUtil.marshal(o -> writeTable(op), op);
    op.getHtmlWriter().w("smartTable.reload('").w(HxUtil.escapeJsStringLiteral(op.scope("records")))
      .w("','").w(HxUtil.escapeJsStringLiteral(html)).w("');");
  }

  /**
   * Write the cells of the header row.
   */
  public abstract void writeTableHeader(HxOp op)
    throws Exception;

  /**
   * The rows the table shows.
   */
  public abstract TableContents writeContents(HxOp op)
    throws Exception;

  /** The title above the table; none by default. */
  public String getPageTitle(HxOp op)
    throws Exception
  {
    return null;
  }

  /** The commands shown as buttons above the table. */
  public SmartCommand[] getButtonCommands(HxOp op)
  {
    return new SmartCommand[0];
  }

  /** Whether the table takes commands: unless its facets say it is not enabled. */
  public boolean isEnabled(HxOp op)
  {
    // A missing "enabled" facet counts as enabled.
    return op.getFacets().getb("enabled", true);
  }

  /** Whether row ids are scoped by the op, for more than one table in a page. */
  public boolean scopeRowIds(HxOp op)
  {
    return false;
  }

  /** The row id scoped by the op: its path, "~", the id. */
  public String scopeId(String id, HxOp op)
  {
    // For id "3" the result is the op's path followed by "~3".
    return op.getPath() + "~" + id;
  }

  /** The ids of the rows the form names selected. */
  public static String[] getSelectionList(HxOp op)
  {
    return SmartCommand.getSelectionList(op);
  }

  /** Facets that give a table its height in pixels. */
  public static BFacets makeHeightFacets(int height)
  {
    return BFacets.make("height", BInteger.make(height));
  }

  /**
   * Write a hidden form field of the op's scope with the value.
   */
  public static void writeFormValue(String name, String value, HxOp op)
  {
    HtmlWriter out = op.getHtmlWriter();
    // The scoped name serves as both name and id, so a script can find by id the field the form
    // posts by name. The value is escaped for HTML.
    out.w("<input type='hidden' name='").w(op.scope(name)).w("' id='").w(op.scope(name))
      .w("' value='").safe(value).w("'/>");
  }
}
