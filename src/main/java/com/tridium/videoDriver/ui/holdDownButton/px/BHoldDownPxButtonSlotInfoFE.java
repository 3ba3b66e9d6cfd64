package com.tridium.videoDriver.ui.holdDownButton.px;

import com.tridium.workbench.fieldeditors.BStringFE;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(agent=@AgentOn(types = "videoDriver:HoldDownPxButtonSlotInfo"))
@NiagaraAction(name = "slotChanged")
public class BHoldDownPxButtonSlotInfoFE extends BWbFieldEditor
{
   /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off

  /**
   * Slot for the {@code slotChanged} action.
   * @see #slotChanged()
   */
  @Generated
  public static final Action slotChanged = newAction(0, null);

  /**
   * Invoke the {@code slotChanged} action.
   * @see #slotChanged
   */
  @Generated
  public void slotChanged() { invoke(slotChanged, null, null); }

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHoldDownPxButtonSlotInfoFE.class);



  //@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

   public BHoldDownPxButtonSlotInfoFE()
   {
      contentGrid = new BGridPane(2);

      contentGrid.add("slotLabel", new BLabel(LEX.getText("Slot")));
      contentGrid.add(SLOT_PROP_NAME, (slotChooser = new BSlotChooserWidget(this)));
      contentGrid.add("valueLabel", (valueLabel = new BLabel(LEX.getText("Value"))));
      contentGrid.add(VALUE_EDITOR_PROP_NAME,
            ((valueFE = new BStringFE())));
      valueFE.loadValue(BString.DEFAULT);
      valueFE.setVisible(false);
      valueLabel.setVisible(false);

      for(int i = 0; i < 10; i++)
      {
         contentGrid.add("Fluff" + i, new BLabel(""));
      }

      linkTo(VALUE_EDITOR_MODIFIED_LINK, valueFE, BWbFieldEditor.pluginModified, pluginModified);
      linkTo(VALUE_EDITOR_ACTION_PERFORMED_LINK, valueFE, BWbFieldEditor.actionPerformed,
            actionPerformed);
      linkTo(VALUE_EDITOR_LINK_PROP_NAME, valueFE, BWbFieldEditor.setModified, setModified);
      linkTo(this, setModified, pluginModified);

      setContent(contentGrid);
   }

   public void doSlotChanged()
   {
      try
      {
         Slot newStationResolvedSlot = null;
         BOrd newOrdToStationSlot = BOrd.NULL;
         BValue currentValueForStationSlot = null;

         try
         {
            newOrdToStationSlot = constructSlotOrd();
         }
         catch(Exception e)
         {
            newOrdToStationSlot = BOrd.NULL;
         }

         try
         {
            if(needsLoadedFromLayout)
            {
               currentValueForStationSlot = slotInfo.getValue();
            }
            else
            {
               currentValueForStationSlot = (BValue)valueFE.saveValue();
            }
         }
         catch(Exception e)
         {
            currentValueForStationSlot = slotInfo.getValue();
         }

         try
         {
            newStationResolvedSlot = resolveSlotOrd(newOrdToStationSlot);
         }
         catch(Exception e)
         {
            newStationResolvedSlot = null;
         }

         try
         {
            if(newStationResolvedSlot == null)
            {
               updateValueFE(null);
            }
            else
            {
               BValue newValueForStationSlot = getResolvedSlotParameter(newStationResolvedSlot,
                     currentValueForStationSlot);
               updateValueFE(newValueForStationSlot);
            }
         }
         finally
         {
            relayout();
            repaint();
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
         return;
      }
      finally
      {
         setModified();
      }
   }

   @Override
   protected void doLoadValue(BObject value, Context cx) throws Exception
   {
      slotInfo = (BHoldDownPxButtonSlotInfo)value;
      BHoldDownPxBinding binding = (BHoldDownPxBinding)slotInfo.getParent();
      if(binding == null)
         return;

      // get the target object ord
      BOrd target = binding.getOrd();

      if(getShell() == null)
      {
         doSlotChanged();
         needsLoadedFromLayout = true;
      }

      slotChooser.update(target, slotInfo.getSlot());
   }

   @Override
   public void doLayout(BWidget[] children)
   {
      if(needsLoadedFromLayout)
      {
         doSlotChanged();
         needsLoadedFromLayout = false;
      }

      super.doLayout(children);
   }

   /**
    * Saves the contents of this field editor by writing it to the passed in
    * old value object. The old value object given will only be of the same
    * type as what was originally passed in to {@link #loadValue}, not
    * necessarily of the same type as the original editable component.
    * 
    * @throws Exception -
    *                 if there is a checked error while saving.
    * @throws CannotSaveException -
    *                 if this field editor currently contains invalid data and
    *                 cannot be save.
    */
   protected BObject doSaveValue(BObject value, Context cx) throws CannotSaveException, Exception
   {
      BHoldDownPxButtonSlotInfo slotInfo = (BHoldDownPxButtonSlotInfo)value;
      slotInfo.setSlot(slotChooser.getPathToSlot());
      if(valueFE != null)
      {
         slotInfo.setValue((BValue)valueFE.saveValue());
      }
      return slotInfo;
   }

   protected void doSetReadonly(boolean readonly)
   {
      slotChooser.setReadonly(readonly);
      valueFE.setReadonly(readonly);
   }

   protected void updateValueFE(BValue slotValue)
   {
      if(slotValue == null)
      {
         valueFE.setVisible(false);
         valueLabel.setVisible(false);
      }
      else
      {
         BWbFieldEditor tempValueFE = BWbFieldEditor.makeFor(slotValue);
         tempValueFE.loadValue(slotValue);
         contentGrid.set(VALUE_EDITOR_PROP_NAME, (valueFE = tempValueFE));
         valueLabel.setVisible(true);

         this.remove(VALUE_EDITOR_MODIFIED_LINK);
         this.remove(VALUE_EDITOR_LINK_PROP_NAME);
         this.remove(VALUE_EDITOR_ACTION_PERFORMED_LINK);
         this
               .linkTo(VALUE_EDITOR_MODIFIED_LINK, valueFE, BWbFieldEditor.pluginModified,
                     pluginModified);
         this.linkTo(VALUE_EDITOR_ACTION_PERFORMED_LINK, valueFE, BWbFieldEditor.actionPerformed,
               actionPerformed);
         this
               .linkTo(VALUE_EDITOR_LINK_PROP_NAME, valueFE, BWbFieldEditor.setModified,
                     setModified);
      }
   }

   protected BOrd getTargetOrd()
   {
      BHoldDownPxBinding binding = (BHoldDownPxBinding)slotInfo.getParent();
      return binding.getOrd();
   }

   protected BOrd constructSlotOrd()
   {
      String newPathToSlot = slotChooser.getPathToSlot();
      if(newPathToSlot.length() == 0)
      {
         return BOrd.NULL;
      }
      else
      {
         if(!newPathToSlot.startsWith("/"))
         {
            newPathToSlot = "/" + newPathToSlot; // add extra "/" at the start of
            // slot path
         }

         return BOrd.make(getTargetOrd().toString() + newPathToSlot);
      }
   }

   public Slot resolveSlotOrd(BOrd ordToSlot)
   {
      BWbShell shell = getWbShell();
      BObject objectInProxyStation = shell.getActiveOrdTarget().get();
      
      // use the provided ord
      OrdTarget slotOrdTarget = ordToSlot.resolve(objectInProxyStation);
      return slotOrdTarget.getSlotInComponent();
   }

   protected BValue getResolvedSlotParameter(Slot resolvedSlot, BValue givenValue)
   {
      if(resolvedSlot.isAction())
      {
         Action resolvedAction = (Action)resolvedSlot;
         BValue actionDefaultValue = resolvedAction.getParameterDefault();
         if(actionDefaultValue == null)
         {
            return null;
         }

         if(givenValue.getType().is(actionDefaultValue.getType()))
         {
            return givenValue;
         }

         return actionDefaultValue;
      }

      if(resolvedSlot.isTopic())
      {
         Topic resolvedTopic = (Topic)resolvedSlot;
         Type eventParamDefaultType = resolvedTopic.getEventType();
         if(eventParamDefaultType == null)
         {
            return null;
         }

         if(givenValue.getType().is(eventParamDefaultType))
         {
            return givenValue;
         }

         return (BValue)eventParamDefaultType.getInstance();
      }

      if(resolvedSlot.isProperty())
      {
         Property resolvedProperty = (Property)resolvedSlot;
         if(givenValue == null || !givenValue.getType().is(resolvedProperty.getType()))
         {
            return resolvedProperty.getDefaultValue();
         }

         return givenValue;
      }

      return givenValue;
   }

   public static final Lexicon LEX = UiLexicon.make(BHoldDownPxButtonSlotInfoFE.class);

   public static final String SLOT_PROP_NAME = "SLOTFE";
   public static final String VALUE_EDITOR_PROP_NAME = "wbFE";
   public static final String VALUE_EDITOR_LINK_PROP_NAME = "wbFELink";
   public static final String VALUE_EDITOR_ACTION_PERFORMED_LINK = "wbActionLink";
   public static final String VALUE_EDITOR_MODIFIED_LINK = "wbModifiedLink";

   protected BSlotChooserWidget slotChooser;
   protected BWbFieldEditor valueFE;
   protected BLabel valueLabel;

   protected BGridPane contentGrid;

   protected BHoldDownPxButtonSlotInfo slotInfo;

   protected boolean needsLoadedFromLayout = false;
}
