package com.tridium.hx;

import javax.baja.file.BIDirectory;
import javax.baja.file.BIFile;
import javax.baja.gx.BImage;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.io.HtmlWriter;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconModule;

/**
 * BHxDirectoryList lists the files of a directory.
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "baja:IDirectory" },
    requiredPermissions = { "r" }
  )
)
@NiagaraSingleton
public class BHxDirectoryList
  extends BHxView
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Singleton
  ////////////////////////////////////////////////////////////////

  @Generated
  public static final BHxDirectoryList INSTANCE = new BHxDirectoryList();

  /**
   * Constructor.
   */
  protected BHxDirectoryList() {}

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxDirectoryList.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// BIHxView
////////////////////////////////////////////////////////////////

  @Override
  public void write(HxOp op) throws Exception
  {
    BIDirectory dir = (BIDirectory)op.get();
    dir.getNavDisplayName(op);
    BIFile[] kids = dir.listFiles();

    final String size = "text-align:right;";

    HtmlWriter out = op.getHtmlWriter();
    out.w("<table width='100%' cellspacing='0' class='table'>");
    
    // header
    out.w("<tr>");
    out.w(" <th>").safe(lex.getText("name",op)).w("</th>");
    out.w(" <th>").safe(lex.getText("type",op)).w("</th>");
    out.w(" <th ").attr("style", size).w(">").safe(lex.getText("size",op)).w("</th>");
    out.w(" <th>").safe(lex.getText("modified",op)).w("</th>");
    out.w("</tr>");

    // rows
    for (int i=0; i<kids.length; ++i)
    {
      BIFile file = kids[i];
      if (!file.getPermissions(op).hasOperatorRead())
        continue;

      BImage icon = BImage.make(file.getNavIcon());
      out.w("<tr>");
      out.w(" <td style='white-space:nowrap;'>");
      HxUtil.makeImageJS(icon, "style='vertical-align:middle;'", null, null, op);
      out.w("&nbsp;");
      HxUtil.writeSafeAnchor(file.getNavOrd(), file.getNavDisplayName(op), op);
      out.w(" </td>");
      out.w(" <td style='white-space:nowrap;'>").safe(file.asObject().getType().getTypeName()).w(" </td>");
      out.w(" <td ").attr("style", size).w(">");
      String s = size(file.getSize());
      if (s.length() == 0) out.w("&nbsp;"); else out.safe(s);
      out.w(" </td>");
      out.w("<td style='white-space:nowrap;'>").safe(file.getLastModified().toString(op)).w(" </td>");
      out.w("</tr>");
    }

    out.w("</table>");
  }

  String size(long size)
  {
    if (size < 0) return "";
    if (size < 1024) return "1 KB";
    double d = size/1024.0;
    return sizeFormat.format(d);
  }

  static java.text.DecimalFormat sizeFormat = new java.text.DecimalFormat("#,##0.# KB");
  static final LexiconModule lex = LexiconModule.make("bajaui");
}
