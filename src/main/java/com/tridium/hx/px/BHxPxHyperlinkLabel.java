package com.tridium.hx.px;

import com.tridium.util.BISubstitutableOrdScheme;
import com.tridium.web.WebUtil;
import com.tridium.web.servlets.ViewAllOrdServlet;

import java.util.Arrays;
import java.util.Optional;

import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.hx.PropertiesCollection;
import javax.baja.hx.px.MouseEventCommand;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BHyperlinkLabel;
import javax.baja.ui.BValueBinding;

@NiagaraType(agent = @AgentOn(types = "bajaui:HyperlinkLabel"))
@NiagaraSingleton
public class BHxPxHyperlinkLabel extends BHxPxLabel
{
  public MouseEventCommand getMouseEventHandler()
  {
    return null;
  }

  public void write(HxOp op)
    throws Exception
  {
    super.write(op);

    HtmlWriter out = op.getHtmlWriter();
    out.w("<a ").attr("id", op.scope("anchor")).attr("class", "hxpx-anchor").w(">");
    out.w("</a>");
  }

  public void update(int width, int height, boolean forceUpdate, HxOp op)
    throws Exception
  {
    super.update(width, height, forceUpdate, op);

    PropertiesCollection style = new PropertiesCollection.Styles();
    PropertiesCollection properties = new PropertiesCollection.Properties();
    PropertiesCollection events = new PropertiesCollection.Events();

    BHyperlinkLabel label = (BHyperlinkLabel)op.get();
    BOrd hyperlinkOrd = label.getOrd();

    if(hyperlinkOrd.isNull())
    {
      Optional<BValueBinding> valueBinding = getValueBinding(op);
      hyperlinkOrd = valueBinding.isPresent() ? valueBinding.get().getHyperlink() : hyperlinkOrd;
    }

    boolean hyperlinkAvailable = label.getEnabled() && !hyperlinkOrd.isNull();

    if(hyperlinkAvailable)
    {
      properties.setSnoopEnabled(false);

      // check for substitution tokens in the ORD (e.g. like %facets.auditHistoryId% )
      if(!ViewAllOrdServlet.DISABLE_HYPERLINK_ORD_SUBSTITUTION && BISubstitutableOrdScheme.findSubstitutableOrdScheme(hyperlinkOrd).isPresent())
      {
        // we're suppressing the default navigation through the anchor `href` attribute and implementing it here instead
        events.add("onclick", "hx.hyperlink('" + HxUtil.escapeJsStringLiteral(WebUtil.toUri(op, op.getRequest(), BOrd.make(op.getOrd(), hyperlinkOrd).normalize())) + "'); return false;");
      }
      else
      {
        events.add("onclick", ""); // make sure we don't have an unwanted onclick value sticking around
      }

      properties.addUnsafe("href", WebUtil.toUri(op, op.getRequest(), BOrd.make(op.getOrd(), hyperlinkOrd).normalize()));
      style.add("cursor", "pointer");
    }
    else
    {
      properties.add("href", "javascript:;");
      style.add("cursor", "default");

      events.add("onclick", "");
    }

    properties.write(op.scope("anchor"), op);
    style.write(op.scope("anchor"), op);
    events.write(op.scope("anchor"), op);
  }

  private Optional<BValueBinding> getValueBinding(HxOp op)
  {
    BHyperlinkLabel label = (BHyperlinkLabel)op.get();

    Optional<BValueBinding> valueBinding = Arrays.stream(label.getBindings())
      .filter(
        binding -> binding instanceof BValueBinding && !((BValueBinding)binding).getHyperlink().isNull()
      )
      .findFirst()
      .map(binding -> (BValueBinding)binding);

    return valueBinding;
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxPxHyperlinkLabel.class);

  @Generated
  protected BHxPxHyperlinkLabel() {}

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  @Generated
  public static final BHxPxHyperlinkLabel INSTANCE = new BHxPxHyperlinkLabel();
}
