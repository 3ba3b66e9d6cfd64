package com.tridium.hx.px;

import com.tridium.hx.px.ux.UxLabelUtil;
import com.tridium.ui.theme.Theme;

import java.io.IOException;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.RectGeom;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.hx.PropertiesCollection;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BAlign;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BBorderPane;

/**
 * BHxPxLabel is the Hx implementation of Label
 */
@NiagaraType(agent = { 
                       @AgentOn(types = "bajaui:Label"),
                       @AgentOn(types = "bajaui:BoundLabel")
                     })
@NiagaraSingleton
public class BHxPxLabel extends BHxPxWidget
{
  public boolean needsOverflowVisible(HxOp op)
  {
    return !UxLabelUtil.hasLegacyLabel(op);
  }

////////////////////////////////////////////////////////////////
// Rendering
////////////////////////////////////////////////////////////////

  @Override
  public void write(HxOp op) throws Exception
  {
    if(!UxLabelUtil.hasLegacyLabel(op))
    {
      UxLabelUtil.write(op);
      return;
    }


    HtmlWriter out = op.getHtmlWriter();
    out.w("<div ").attr("id", op.scope("background")).attr("class", "hxpx-background").w(">");
    out.w("</div>");
    out.w("<div ").attr("id", op.scope("backgroundImage")).attr("class", "hxpx-background-image").w(">");
    out.w("</div>");
    out.w("<table ").attr("id", op.scope("border")).attr("class", "hxpx-border").w(">");
    out.w("</table>");
    out.w("<a ").attr("id", op.scope("aImage")).w(">");
    HxUtil.makeImageJS(BImage.make(BOrd.make("module://hx/com/tridium/hx/images/spacer.gif")),
                       "style='border: 0px; display: none;'", op);
    out.w("</a>");

    writeLabelText(op);

    String quote = HxUtil.getOuterQuote(op);
    op.addOnload("px.activeFix(" + quote + op.getPath() + quote + ");");
  }

  /**
   * Override to write the label text markup.  The label text
   * will be updated in the id "scope('aText')".
   */
  protected void writeLabelText(HxOp op)
    throws IOException
  {
    if(!UxLabelUtil.hasLegacyLabel(op))
    {
      UxLabelUtil.writeLabelText(op);
      return;
    }

    HtmlWriter out = op.getHtmlWriter();
    out.w("<a ").attr("id", op.scope("aText")).w(">");
    out.w("<span ").attr("id", op.scope("left")).attr("style", "float: left").w(">");
    out.w("</span>");
    out.w("<span ").attr("id", op.scope("text")).attr("class", "ux-select-none").w(">");
    out.w("</span>");
    out.w("<span ").attr("id", op.scope("right")).attr("style", "float: right").w(">");
    out.w("</span>");
    out.w("</a>");
  }

////////////////////////////////////////////////////////////////
// Update
////////////////////////////////////////////////////////////////

  @Override
  public void update(int width, int height, boolean forcedUpdate, HxOp op) throws Exception
  {
    if(!UxLabelUtil.hasLegacyLabel(op))
    {
      UxLabelUtil.update(width, height, op);
      return;
    }

    BLabel label = (BLabel)op.get();
    BLabel.Layout labelLayout = label.getLabelLayout();
    RectGeom  iGeom = labelLayout.getImageGeom(),
      tGeom = labelLayout.getTextGeom();
    HtmlWriter out = op.getHtmlWriter();

    PropertiesCollection
      style = new PropertiesCollection.Styles(),
      spanStyle       = new PropertiesCollection.Styles(),
      spanProperties      = new PropertiesCollection.Properties(),
      anchorStyle       = new PropertiesCollection.Styles(),
      imgAnchorStyle      = new PropertiesCollection.Styles(),
      properties        = new PropertiesCollection.Properties(),
      backgroundStyle     = new PropertiesCollection.Styles(),
      textIconAlignStyle    = new PropertiesCollection.Styles(),
      textAlignProperties = new PropertiesCollection.Styles(),
      floatStyle        = new PropertiesCollection.Styles();


    properties.append("className","hxpx-label");

    // image floats into the left or right span next to the text
    boolean floatImage = false;
    if(!label.getText().isEmpty() && label.getTextToIconAlign().equals(BAlign.right)
      && label.getHalign().equals(BHalign.right))
    {
      floatImage = true;
      out.w("px.move('").w(op.scope("aImage")).w("','").w(op.scope("left")).w("');");
      floatStyle.add("padding-right",label.getTextIconGap() + "px");
      floatStyle.write(op.scope("left"),op);
    }
    else if(!label.getText().isEmpty() && (label.getTextToIconAlign().equals(BAlign.left) && label.getHalign().equals(BHalign.center)
      || label.getTextToIconAlign().equals(BAlign.left) && label.getHalign().equals(BHalign.left))) //if image is left aligned
    {
      floatImage = true;
      out.w("px.move('").w(op.scope("aImage")).w("','").w(op.scope("right")).w("');");
      floatStyle.add("padding-left",label.getTextIconGap() + "px");
      floatStyle.write(op.scope("right"),op);
    }
    else
    {
      imgAnchorStyle.add("left", ((int)(iGeom.x() + labelLayout.getAlignmentOffsets().x()) + "px"));
    }

    if(!floatImage)
    {
      imgAnchorStyle.add("top", (iGeom.y() + labelLayout.getAlignmentOffsets().y()) + "px");
      imgAnchorStyle.add("position", "absolute");
    }
    double spanTop = (tGeom.y() + labelLayout.getAlignmentOffsets().y())
      - (labelLayout.getLineHeight()) + (labelLayout.getLayoutFont().getDescent());
    anchorStyle.add("top", (spanTop) + "px");
    if(!label.getHalign().equals(BHalign.right))
    {
      anchorStyle.add("left", (tGeom.x() + labelLayout.getAlignmentOffsets().x()) + "px");
    }
    else
    {
      anchorStyle.add("right", (label.getWidth()
        - (tGeom.width() + tGeom.x() + labelLayout.getAlignmentOffsets().x())) + "px");
    }
    anchorStyle.add("position", "absolute");
    BAlign textIconAlign =label.getTextToIconAlign();

    spanProperties.add("textContent",label.getText());

    //check if image is empty
    BOrd image = BOrd.NULL;
    if(label.getImage().getOrdList().size() != 0) image = label.getImage().getOrdList().get(0);
    if(image.isNull())
      HxUtil.changeImageJS(op.scope("aImage"), BImage.make(BOrd.make("module://hx/com/tridium/hx/images/spacer" +
        ".gif")), "style='display:none;'", op);
    else
      HxUtil.changeImageJS(op.scope("aImage"), BImage.make(image), "style='display:block;'", op);

    BBrush foreground = label.getForeground();
    if(!label.getEnabled())
    {
      foreground = Theme.label().getTextDisabled(label);
      properties.append("className","pxDisabled");
    }
    BFont font= label.getFont();
    HxUtil.makeFont(foreground, font, spanStyle, properties,
      label.getWordWrapEnabled(), op);


    if(label.getParentWidget() instanceof BBorderPane && label ==
      ((BBorderPane)label.getParentWidget()).getLabel()) //if label is a borderLabel make white background
      HxUtil.makeBackground(label.getBackground(), BBrush.makeSolid(BColor.white), backgroundStyle, op );
    else
      HxUtil.makeBackground(label.getBackground(), null, backgroundStyle, op);

    HxUtil.makeAlignment(label.getHalign(), label.getValign(), style);
    HxUtil.makeAlignment(label.getHalign(), label.getValign(), textAlignProperties);
    if (!textIconAlign.equals(BAlign.center))
      HxUtil.makeAlignment(null, label.getValign(), textIconAlignStyle);

    style.add("cursor", "default");


    // toggle blink flag
    out.w("px.toggleBlink([document.getElementById('" + op.getPath() + "')], "+ (label.getBlink() && HxUtil.isWidgetEffectivelyVisible(label, width, height)) + ");");

    properties.write(op);
    spanStyle.write(op.scope("text"), op);
    spanProperties.write(op.scope("text"), op);
    style.write(op);

    imgAnchorStyle.write(op.scope("aImage"), op);
    anchorStyle.write(op.scope("aText"), op);
    backgroundStyle.write(op.scope("background"), op);
    textIconAlignStyle.write(op.scope(textIconAlign.getTag()), op);
    textAlignProperties.write(op.scope("center"), op);

  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxPxLabel.class);

  @Generated
  protected BHxPxLabel() {}

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  @Generated
  public static final BHxPxLabel INSTANCE = new BHxPxLabel();
}
