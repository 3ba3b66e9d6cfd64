package com.tridium.videoDriver.ui.holdDownButton.px;

import com.tridium.ui.UiEnv;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidgetShell;

/**
 * Binding for a hold down Px button that engages a configured slot on the
 * bound target when the mouse goes down and when it is released.
 */
@NiagaraType(agent=
{
    @AgentOn(
            types =
            {
                    "videoDriver:HoldDownPxButton"
            }
    )
})
@NiagaraProperties
(
    {
        @NiagaraProperty
        (
            name = "onMouseDown",
            type = "BHoldDownPxButtonSlotInfo",
            defaultValue = "new BHoldDownPxButtonSlotInfo()"
        ),
        @NiagaraProperty
        (
            name = "onMouseRelease",
            type = "BHoldDownPxButtonSlotInfo",
            defaultValue = "new BHoldDownPxButtonSlotInfo()"
        )        
        	
    }
)
public class BHoldDownPxBinding extends BBinding
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
  // Property "onMouseDown"

  
  /**
   * Property "onMouseDown"
   * @see #getOnMouseDown
   * @see #setOnMouseDown
   */
  @Generated
  public static final Property onMouseDown = newProperty(0, new BHoldDownPxButtonSlotInfo(),null);


  /**
   * Get the "onMouseDown" property.
   * @see #onMouseDown
   */
  @Generated
  public BHoldDownPxButtonSlotInfo getOnMouseDown()
  {
    return (BHoldDownPxButtonSlotInfo)get(onMouseDown);
  }


  /**
   * Set the "onMouseDown" property.
   * @see #onMouseDown
   */
  @Generated
  public void setOnMouseDown(BHoldDownPxButtonSlotInfo v)
  {
    set(onMouseDown, v, null);
  }


  // Property "onMouseRelease"

  
  /**
   * Property "onMouseRelease"
   * @see #getOnMouseRelease
   * @see #setOnMouseRelease
   */
  @Generated
  public static final Property onMouseRelease = newProperty(0, new BHoldDownPxButtonSlotInfo(),null);


  /**
   * Get the "onMouseRelease" property.
   * @see #onMouseRelease
   */
  @Generated
  public BHoldDownPxButtonSlotInfo getOnMouseRelease()
  {
    return (BHoldDownPxButtonSlotInfo)get(onMouseRelease);
  }


  /**
   * Set the "onMouseRelease" property.
   * @see #onMouseRelease
   */
  @Generated
  public void setOnMouseRelease(BHoldDownPxButtonSlotInfo v)
  {
    set(onMouseRelease, v, null);
  }


  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHoldDownPxBinding.class);


  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
//@formatter:on

  public boolean firedOnWidget(Topic topic, BValue event, Context context)
  {
    if(event == BHoldDownPxButton.MOUSE_DOWN_EVENT)
    {
      engageMouseDownSlot();

      return true;
    }
    else if(event == BHoldDownPxButton.MOUSE_RELEASE_EVENT)
    {
      engageMouseReleaseSlot();

      return true;
    }

    return super.firedOnWidget(topic, event, context);
  }

  public void changed(Property property, Context context)
  {
    // repaint the shells for safety
    BWidgetShell[] shells = UiEnv.app.getShells();
    for(int loop = 0; loop < shells.length; loop++)
    {
      shells[loop].repaint();
    }
  }

  protected void engageMouseDownSlot()
  {
    Slot mouseDownSlot = null;
    try
    {
      mouseDownSlot = resolveSlotOrd(getOnMouseDown().getSlot());
    }
    catch(Exception e)
    {
      mouseDownSlot = null;
    }

    if(mouseDownSlot != null)
    {
      BValue mouseDownValue = getOnMouseDown().getValue();
      BObject targetObject = get();
      if(targetObject instanceof BComponent)
      {
        engageSlotOnComponent(mouseDownSlot, mouseDownValue, (BComponent)targetObject);
      }
      else if(targetObject instanceof BComplex)
      {
        engageSlotOnComplex(mouseDownSlot, mouseDownValue, (BComplex)targetObject);
      }
    }
  }

  protected void engageMouseReleaseSlot()
  {
    Slot mouseReleaseSlot = null;
    try
    {
      mouseReleaseSlot = resolveSlotOrd(getOnMouseRelease().getSlot());
    }
    catch(Exception e)
    {
      mouseReleaseSlot = null;
    }

    if(mouseReleaseSlot != null)
    {
      BValue mouseReleaseValue = getOnMouseRelease().getValue();
      BObject targetObject = get();
      if(targetObject instanceof BComponent)
      {
        engageSlotOnComponent(mouseReleaseSlot, mouseReleaseValue, (BComponent)targetObject);
      }
      else if(targetObject instanceof BComplex)
      {
        engageSlotOnComplex(mouseReleaseSlot, mouseReleaseValue, (BComplex)targetObject);
      }
    }
  }

  protected Slot resolveSlotOrd(String ordToSlotStr)
  {
    BOrd ordToSlot = BOrd.make((((BComponent)get()).getSlotPathOrd() + (ordToSlotStr.startsWith("/") ? ordToSlotStr : "/" + ordToSlotStr)));

    OrdTarget slotOrdTarget = ordToSlot.resolve(get());
    return slotOrdTarget.getSlotInComponent();
  }

  protected void engageSlotOnComponent(Slot slotToEngage, BValue engageValue, BComponent target)
  {
    if(slotToEngage.isAction())
    {
      target.invoke((Action)slotToEngage, engageValue);
    }
    else if(slotToEngage.isTopic())
    {
      target.fire((Topic)slotToEngage, engageValue);
    }
    else if(slotToEngage.isProperty())
    {
      target.set((Property)slotToEngage, engageValue);
    }
    else
    {
      throw new BajaRuntimeException("Target Component: Only action, topic, or property slots are supported in BHoldDownPxBinding.");
    }
  }

  protected void engageSlotOnComplex(Slot slotToEngage, BValue engageValue, BComplex target)
  {
    if(slotToEngage.isProperty())
    {
      target.set((Property)slotToEngage, engageValue);
    }
    else
    {
      throw new BajaRuntimeException("Target NON Component: Only topic slots are supported in BHoldDownPxBinding.");
    }
  }
}
