package com.tridium.hx;

import java.util.ArrayList;
import java.util.List;

import javax.baja.gx.BImage;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.io.HtmlWriter;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BIProtected;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconModule;

/**
 * BHxNavContainerView is used as a container where BINavNodes are the children
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "workbench:NavContainerView" },
    requiredPermissions = { "r" }
  )
)
@NiagaraSingleton
public class BHxNavContainerView
  extends BHxView
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  
////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  @Generated
  public static final BHxNavContainerView INSTANCE = new BHxNavContainerView();

  /**
   * Constructor.
   */
  protected BHxNavContainerView() {}

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxNavContainerView.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// BIHxView
////////////////////////////////////////////////////////////////

  @Override
  public void write(HxOp op) throws Exception
  {
    BINavNode container = (BINavNode)op.get();
    BINavNode[] navChildren = container.getNavChildren();
    List<BINavNode> kids = new ArrayList<BINavNode>();
    for (BINavNode navChild : navChildren)
    {
      if (!(navChild instanceof BIProtected) || ((BIProtected)navChild).getPermissions(op).hasOperatorRead())
        kids.add(navChild);
    }
    
    HtmlWriter out = op.getHtmlWriter();

    out.w("<div class='tableViewHeader'>");
    out.w("<span style='float:right'>").w(kids.size()).w(" ").safe(BAJAUI_LEX.get("titlePane.objects", op)).w("</span>");
    out.safe(container.getNavDisplayName(op));
    out.w("</div>");

    out.w("<table width='100%' cellspacing='0' class='table'>");

    // header
    out.w("<tr>");
    out.w(" <th>").safe(BAJAUI_LEX.getText("nav.name", op)).w("</th>");
    out.w(" <th>").safe(BAJAUI_LEX.getText("nav.description", op)).w("</th>");
    out.w("</tr>");

    // rows
    for (BINavNode kid: kids)
    {
      BImage icon = BImage.make(kid.getNavIcon());
      String desc = kid.getNavDescription(op);
      out.w("<tr>");
      out.w("<td style='white-space:nowrap;'>");
      if ((icon != null) && (icon.getOrdList().size() > 0))
      {
        HxUtil.makeImageJS(icon, "style='vertical-align:middle;'", op);
      }
      HxUtil.writeSafeAnchor(kid.getNavOrd(), kid.getNavDisplayName(op), op);
      out.w("</td>");
      out.w("<td style='width:100%'>");
      if ((desc == null) || (desc.isEmpty()))
        out.w("&nbsp;");
      else
        out.safe(desc);
      out.w("</td>");
      out.w("</tr>");
    }

    out.w("</table>");
  }

  private static final LexiconModule BAJAUI_LEX = LexiconModule.make("bajaui");
}
