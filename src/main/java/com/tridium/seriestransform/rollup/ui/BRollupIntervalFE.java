package com.tridium.seriestransform.rollup.ui;

import com.tridium.seriestransform.rollup.BRollupInterval;
import com.tridium.seriestransform.rollup.BRollupIntervalEnum;
import com.tridium.workbench.fieldeditors.BRelTimeFE;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPermissions;
import javax.baja.sys.Action;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDropDown;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.BWbPlugin;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * A field editor for selecting a rollup interval.
 *
 */
@NiagaraType(
  agent = @AgentOn(types = { "seriesTransform:RollupInterval" })
)
@NiagaraAction(name = "displayTimeFE")
public class BRollupIntervalFE
  extends BWbFieldEditor
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

   @Generated
   public static final Action displayTimeFE = newAction(0, null);

   @Generated
   public void displayTimeFE() { invoke(displayTimeFE, null, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

   @Override
   @Generated
   public Type getType() { return TYPE; }

   @Generated
   public static final Type TYPE = Sys.loadType(BRollupIntervalFE.class);

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

   private static final String PROP_TIMEFE  = "timeFE";
   private static final String PROP_SELECTOR  = "selector";

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

   private final BRelTimeFE timeFE = new BRelTimeFE();
   private final BListDropDown enumSelector = new BListDropDown();
   private final BGridPane display;

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

   public BRollupIntervalFE()
   {
      // individual selector items
      BEnumRange range = BRollupIntervalEnum.custom.getRange();
      int[] ordinals = range.getOrdinals();
      for (int ordinal : ordinals)
      {
         IntervalItem interval =
            new IntervalItem(range.getDisplayTag(ordinal, null), BRollupIntervalEnum.make(ordinal));

         enumSelector.getList().addItem(interval);
      }

      linkTo(enumSelector, BDropDown.valueModified, displayTimeFE);
      linkTo(enumSelector, BDropDown.valueModified, setModified);
      linkTo(timeFE, BWbPlugin.setModified, setModified);

      // swap out the timeFE when selecting the custom interval only
      display = new BGridPane(2);
      display.setColumnAlign(BHalign.left);
      display.add(PROP_SELECTOR, enumSelector);
      display.add(PROP_TIMEFE, new BNullWidget());
      setContent(display);
   }

////////////////////////////////////////////////////////////////
// BWbFieldEditor
////////////////////////////////////////////////////////////////

   @Override
   protected void doLoadValue(BObject value, Context context)
      throws Exception
   {
      BRollupInterval interval = (BRollupInterval)value;
      BPermissions permissions = interval.getPermissions(context);
      setReadonly(!permissions.hasOperatorWrite());

      BRelTime relTime = interval.getTime();
      BRollupIntervalEnum intervalEnum = interval.getDesc();
      BFacets facets = BFacets.make("min", BRelTime.makeSeconds(1));
      timeFE.loadValue(relTime, facets);

      setSelectorValue(intervalEnum);
   }

   private void setSelectorValue(BRollupIntervalEnum intervalEnum)
   {
      int itemCount = enumSelector.getList().getItemCount();
      for (int i = 0; i < itemCount; i++)
      {
         IntervalItem item = (IntervalItem)enumSelector.getList().getItem(i);
         if (item.getInterval().getOrdinal() == intervalEnum.getOrdinal())
         {
            enumSelector.setSelectedIndex(i);
            break;
         }
      }
   }

   @Override
   protected BObject doSaveValue(BObject value, Context cx)
      throws Exception
   {
      BRollupInterval interval = (BRollupInterval)value;
      interval.lease();

      IntervalItem item = (IntervalItem)enumSelector.getSelectedItem();
      BRollupIntervalEnum intervalEnum = item.getInterval();
      interval.setDesc(intervalEnum);

      interval.setTime((BRelTime)timeFE.saveValue());

      return interval;
   }

   @Override
   protected void doSetReadonly(boolean readonly)
   {
      timeFE.setEnabled(!readonly);
      enumSelector.setEnabled(!readonly);
   }

   public void doDisplayTimeFE()
   {
      IntervalItem item = (IntervalItem)enumSelector.getSelectedItem();
      BRollupIntervalEnum intervalEnum = item.getInterval();

      if (intervalEnum == BRollupIntervalEnum.custom)
      {
         display.set(PROP_TIMEFE, timeFE);
      }
      else
      {
         display.set(PROP_TIMEFE, new BNullWidget());
      }

      repaint();
   }

   static class IntervalItem
   {
      private final String label;
      private final BRollupIntervalEnum interval;

      public IntervalItem(String label, BRollupIntervalEnum interval)
      {
         this.label = label;
         this.interval = interval;
      }

      public String toString() { return label; }

      public String getLabel() { return label; }

      public BRollupIntervalEnum getTimeInterval() { return interval; }

      public BRollupIntervalEnum getInterval() { return interval; }
   }

}
