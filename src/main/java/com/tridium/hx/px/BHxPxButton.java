package com.tridium.hx.px;

import com.tridium.hx.util.HxUtils;

import java.io.IOException;

import javax.baja.gx.BImage;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.hx.PropertiesCollection;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.hx.px.MouseEventCommand;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandEvent;
import javax.baja.ui.event.BInputEvent;
import javax.baja.ui.event.BMouseEvent;

/**
 * BHxPxButton is the Hx implementation of Button: it shows the button's
 * image and text, and a press in the browser invokes the button's action.
 */
@NiagaraType(agent = @AgentOn(types = "bajaui:Button"))
@NiagaraSingleton
public class BHxPxButton
  extends BHxPxWidget
{
  protected BHxPxButton()
  {
    registerEvent(mouseEvent);
  }

  public MouseEventCommand getMouseEventHandler()
  {
    return mouseEvent;
  }

  /**
   * Whether the button takes the browser's mouse events: only when enabled.
   */
  protected boolean isMouseEnabled(HxOp op)
  {
    return ((BWidget)op.get()).getEnabled();
  }

////////////////////////////////////////////////////////////////
// Rendering
////////////////////////////////////////////////////////////////

  @Override
  public void write(HxOp op) throws Exception
  {
    HtmlWriter out = op.getHtmlWriter();
    out.w("<a ").attr("id", op.scope("aImage")).w(">");
    HxUtil.makeImageJS(BImage.make(BOrd.make("module://hx/com/tridium/hx/images/spacer.gif")),
                       "style='border: 0px; display: none;'", op);
    out.w("</a>");
    out.w("<span ").attr("id", op.scope("text")).attr("class", "ux-select-none").w(">");
    out.w("</span>");
  }

  @Override
  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception
  {
    BAbstractButton button = (BAbstractButton)op.get();

    PropertiesCollection
      properties = new PropertiesCollection.Properties(),
      style = new PropertiesCollection.Styles(),
      textProperties = new PropertiesCollection.Properties(),
      events = new PropertiesCollection.Events();

    properties.append("className", "hxpx-button");
    HxUtil.makeFont(button.getForeground(), button.getFont(), style, properties, button.getWordWrapEnabled(), op);

    BOrd image = button.getImage().getOrdList().size() == 0 ? BOrd.NULL : button.getImage().getOrdList().get(0);
    updateButtonStyle(properties, image, op);

    textProperties.add("textContent", button.getText());

    // a press posts the mouse event back, where the button can be used
    events.add("onmousedown", op.canWrite() ? mouseEvent.getInvokeCode(BMouseEvent.MOUSE_PRESSED, op) : "");

    properties.write(op);
    style.write(op);
    events.write(op);
    textProperties.write(op.scope("text"), op);
  }

  /**
   * Adds the button's state to the element's properties: disabled, and its image where one is given.
   */
  protected void updateButtonStyle(PropertiesCollection properties, BOrd imageOrd, HxOp op)
    throws Exception
  {
    if (!((BWidget)op.get()).getEnabled())
    {
      properties.append("className", "pxDisabled");
    }

    if (!imageOrd.isNull())
    {
      HxUtil.changeImageJS(op.scope("aImage"), BImage.make(imageOrd), "style='display:inline;'", op);
    }
  }

////////////////////////////////////////////////////////////////
// Events
////////////////////////////////////////////////////////////////

  /**
   * A press of the first mouse button invokes the button's action.
   */
  public void handle(BInputEvent event, HxOp op)
    throws IOException
  {
    if (!op.canWrite() || !isMouseEnabled(op))
    {
      return;
    }

    if (!(event instanceof BMouseEvent) || event.getId() != BMouseEvent.MOUSE_PRESSED || !((BMouseEvent)event).isButton1Down())
    {
      return;
    }

    ((BAbstractButton)op.get()).doInvokeAction(new CommandEvent(event));
    HxUtils.forceUpdate(op);
  }

  /**
   * The browser's press on the button, its button and position posted as form values.
   */
  private class ButtonMouseEvent
    extends MouseEventCommand
  {
    ButtonMouseEvent()
    {
      super(BHxPxButton.this);
    }

    public void handle(HxOp op)
      throws Exception
    {
      HxOp root = getRootHxOp(op);
      if (root.getFormValue("button") == null)
      {
        return;
      }

      int modifiers = "right".equals(root.getFormValue("button")) ?
        java.awt.event.InputEvent.BUTTON3_DOWN_MASK : java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
      double x = Double.parseDouble(root.getFormValue("x"));
      double y = Double.parseDouble(root.getFormValue("y"));

      BHxPxButton.this.handle(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, (BWidget)op.get(), modifiers, x, y, 1, false), op);
    }
  }

  private final MouseEventCommand mouseEvent = new ButtonMouseEvent();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxPxButton.class);

  @Generated
  public static final BHxPxButton INSTANCE = new BHxPxButton();
}
