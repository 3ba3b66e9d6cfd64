package com.tridium.hx.px;

import javax.baja.gx.Point;
import javax.baja.hx.HxOp;
import javax.baja.hx.PropertiesCollection;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.pane.BLabelPane;
import javax.baja.ui.pane.BTabbedPane;

@NiagaraType(agent = @AgentOn(types = "bajaui:LabelPane"))
@NiagaraSingleton
public class BHxPxLabelPane extends BHxPxWidget
{
  @Override
  public void write(HxOp op) throws Exception
  {
    HtmlWriter out = op.getHtmlWriter();
    out.w("<div ").attr("id", op.scope("tab")).w("></div>");
  }

  @Override
  public void update(int width, int height, boolean forcedUpdate, HxOp op) throws Exception
  {
    // update px content
    BLabelPane pane = (BLabelPane)op.get();
    BTabbedPane tabbedPane = (BTabbedPane)pane.getParentWidget();
    boolean isSelected = (tabbedPane.getSelectedLabelPane() == pane);

    if (pane.getContent() != null && pane.getEnabled())
    {
      HxOp paneContentOp = op.make(new OrdTarget(op, pane.getContent()));
      PropertiesCollection borderStyle = new PropertiesCollection.Styles();
      if (tabbedPane.getPaintFullBorder() &&
          !(tabbedPane.getChildren(BLabelPane.class).length == 1 && !tabbedPane.getShowSingleTab()))
      {
        borderStyle.add("borderWidth", "1px");
        borderStyle.add("borderStyle", "solid");
        borderStyle.add("borderColor", "black");
      }
      else
      {
        borderStyle.add("borderWidth", "0px");
      }
      String visible = (pane.getLabel().getVisible() && isSelected) ?
                       "inherit" : "hidden";
      borderStyle.add("visibility", visible);
      borderStyle.write(paneContentOp.getPath(), paneContentOp);
    }

    // update tab
    BLabel label = pane.getLabel();
    if (label != null)
    {
      PropertiesCollection
        tabStyle = new PropertiesCollection.Styles(),
        tabProperties = new PropertiesCollection.Properties();

      Point tl = pane.translateFromChild(label, new Point(0,0));
      Point br = pane.translateFromChild(label, new Point(label.getWidth(), label.getHeight()));

      final int paddingX = 3;
      final int paddingY = 3;
      final int positionSkew = 0; // nudge position sightly for nicer tab effect

      // the open side of the tab faces the pane content, depending on the tab placement ordinal
      switch (tabbedPane.getTabPlacement().getOrdinal())
      {
        case 0:
        case 4:
        {
          tabStyle.add("width", (int)(br.x - tl.x + paddingX*2) + "px");
          tabStyle.add("height", (int)(br.y - tl.y + paddingY*2 + positionSkew) + "px");
          tabStyle.add("top", (int)(tl.y() - paddingY) + "px");
          tabStyle.add("left", (int)(tl.x() - paddingX) + "px");

          tabStyle.add("borderTopWidth", "1px");
          tabStyle.add("borderRightWidth", "1px");
          tabStyle.add("borderBottomWidth", "0px");
          tabStyle.add("borderLeftWidth", "1px");
          break;
        }

        case 1:
        {
          tabStyle.add("width", (int)(br.x - tl.x + paddingX*2 + positionSkew) + "px");
          tabStyle.add("height", (int)(br.y - tl.y + paddingY*2) + "px");
          tabStyle.add("top", (int)(tl.y() - paddingY) + "px");
          tabStyle.add("left", (int)(tl.x() - paddingX) + "px");

          tabStyle.add("borderTopWidth", "1px");
          tabStyle.add("borderRightWidth", "0px");
          tabStyle.add("borderBottomWidth", "1px");
          tabStyle.add("borderLeftWidth", "1px");

          break;
        }

        case 2:
        {
          tabStyle.add("width", (int)(br.x - tl.x + paddingX*2) + "px");
          tabStyle.add("height", (int)(br.y - tl.y + paddingY*2 + positionSkew) + "px");
          tabStyle.add("top", (int)(tl.y() - paddingY - positionSkew) + "px");
          tabStyle.add("left", (int)(tl.x() - paddingX) + "px");

          tabStyle.add("borderTopWidth", "0px");
          tabStyle.add("borderRightWidth", "1px");
          tabStyle.add("borderBottomWidth", "1px");
          tabStyle.add("borderLeftWidth", "1px");
          break;
        }

        case 3:
        {
          tabStyle.add("width", (int)(br.x - tl.x + paddingX*2 + positionSkew) + "px");
          tabStyle.add("height", (int)(br.y - tl.y + paddingY*2) + "px");
          tabStyle.add("top", (int)(tl.y() - paddingY) + "px");
          tabStyle.add("left", (int)(tl.x() - paddingX - positionSkew) + "px");

          tabStyle.add("borderTopWidth", "1px");
          tabStyle.add("borderRightWidth", "1px");
          tabStyle.add("borderBottomWidth", "1px");
          tabStyle.add("borderLeftWidth", "0px");
          break;
        }
      }

      String visible = (pane.getLabel().getVisible() && pane.getEnabled()) ?
                       "inherit" : "hidden";
      tabStyle.add("visibility", visible);
      tabStyle.add("overflow", "hidden");
      tabStyle.add("position", "absolute");

      if (isSelected)
      {
        tabProperties.add("className", "tabSelected");
      }
      else
      {
        tabProperties.add("className", "tabUnselected");
      }

      tabStyle.write(op.scope("tab"), op);
      tabProperties.write(op.scope("tab"), op);
    }
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxPxLabelPane.class);

  @Generated
  protected BHxPxLabelPane() {}

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  @Generated
  public static final BHxPxLabelPane INSTANCE = new BHxPxLabelPane();
}
