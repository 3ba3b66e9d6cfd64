package com.tridium.hx.px;

import com.tridium.hx.px.ux.UxLabelUtil;
import com.tridium.hx.util.HxUtils;
import com.tridium.util.PxUtil;

import java.io.IOException;

import javax.baja.gx.BFont;
import javax.baja.gx.IGeom;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.hx.PropertiesCollection;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.security.PermissionException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;
import javax.baja.ui.BToggleButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandEvent;
import javax.baja.ui.UnboundException;
import javax.baja.ui.event.BInputEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.util.LexiconModule;

@NiagaraType(
  agent = @AgentOn(
    types = "bajaui:ToggleButton"
  )
)
@NiagaraSingleton
public class BHxPxToggleButton
  extends BHxPxButton
{

/*-
 class BHxPxToggleButton
{
  properties
  {
  }
}
-*/

  @Generated
  public static final BHxPxToggleButton INSTANCE = new BHxPxToggleButton();

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxPxToggleButton.class);

  protected BHxPxToggleButton()
  {
  }

  protected void updateValue(HxOp op) throws Exception
  {
    // to override
  }

  public String getCssClassName(HxOp op)
  {
    return "";
  }

  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception
  {
    updateValue(op);

    if (!isMouseEnabled(op))
    {
      op.setReadonly(true);
    }

    if (op.canWrite())
    {
      PropertiesCollection style = new PropertiesCollection.Styles();

      style.add("cursor", "pointer");

      style.write(op);
    }

    super.update(width, height, forceUpdate, op);
  }

  protected void updateButtonStyle(PropertiesCollection properties, BOrd imageOrd, HxOp op)
    throws Exception
  {
    super.updateButtonStyle(properties, imageOrd, op);

    BToggleButton w = (BToggleButton)op.get();

    if (w.getSelected())
    {
      properties.append("className", "hxpx-toggled");
    }

    properties.append("className", getCssClassName(op));
  }

  public void handle(BInputEvent event, HxOp op)
    throws IOException
  {
    if (!op.canWrite())
    {
      return;
    }

    // only mouse events with id 501 are handled
    if (!(event instanceof BMouseEvent) || event.getId() != 501)
    {
      return;
    }

    BMouseEvent mouseEvent = (BMouseEvent)event;

    if (!mouseEvent.isButton1Down())
    {
      return;
    }

    checkPermissionsOnBindings(op);

    BToggleButton toggleButton = (BToggleButton)op.get();

    toggleButton.doInvokeAction(new CommandEvent(event));

    if (!UxLabelUtil.hasLegacyLabel(op))
    {
      IGeom geom = getGeom(toggleButton, op);

      try
      {
        update((int)geom.bounds().width(), (int)geom.bounds().height(), true, op);
      }
      catch (Exception he)
      {
        // ignore
      }
      return;
    }
    else
    {
      try
      {
        PropertiesCollection properties = new PropertiesCollection.Properties();
        PropertiesCollection style = new PropertiesCollection.Properties();

        properties.append("className", "hxpx-button");

        BFont font = toggleButton.getFont();

        HxUtil.makeFont(toggleButton.getForeground(), font, style, properties, toggleButton.getWordWrapEnabled(), op);

        properties.append("className", "defaultNssFont");

        updateButtonStyle(properties, BOrd.NULL, op);

        properties.write(op);

        updateValue(op);
      }
      catch (Exception e)
      {
        // ignore
      }
    }
    HxUtils.forceUpdate(op);
  }

  /**
   * Checks the permissions on the bindings of the toggle button and of its
   * parent. If the permissions are missing, a PermissionException is thrown
   * and the state change is not applied.
   *
   * @param op The HxOp.
   */
  private static void checkPermissionsOnBindings(HxOp op)
  {
    BToggleButton toggleButton = (BToggleButton)op.get();

    checkPermissionsOnWidget(toggleButton, false, op);
    BWidget parent = (BWidget)toggleButton.getParent();
    if (parent != null)
    {
      /*
       * for button group update for the parent bindable object
       */
      checkPermissionsOnWidget(parent, true, op);
    }
  }

  private static void checkPermissionsOnWidget(BWidget widget, boolean isParentCheck, HxOp op)
  {
    BBinding[] bindings = widget.getBindings();
    for (BBinding binding : bindings)
    {
      if (!isParentCheck || (BUTTON_GROUP_BINDING_TYPE_INFO == null || binding.getType().is(BUTTON_GROUP_BINDING_TYPE_INFO)))
      {
        try
        {
          OrdTarget target = binding.getTarget();
          String displayName = isParentCheck ? binding.getType().getDisplayName(op) : widget.getType().getDisplayName(op);
          if (isParentCheck)
          {
            if (!target.canInvoke())
            {
              throw new PermissionException(LEX.getText("toggleButton.stateChangeErrorForInvoke", op, new Object[]{displayName}));
            }
          }
          else if (!target.canInvoke() || !target.canWrite())
          {
            throw new PermissionException(LEX.getText("toggleButton.stateChangeError", op, new Object[]{displayName}));
          }
        }
        catch (UnboundException ue)
        {
          // no target here, no permissions
        }
      }
    }
  }

  private static final TypeInfo BUTTON_GROUP_BINDING_TYPE_INFO;

  private static final LexiconModule LEX;

  static
  {
    BUTTON_GROUP_BINDING_TYPE_INFO = PxUtil.typeInfo("kitPx:ButtonGroupBinding");
    LEX = LexiconModule.make(BHxPxToggleButton.TYPE);
  }
}
