package com.tridium.seriestransform.interval.ui;

import com.tridium.seriestransform.interval.BSeriesInterval;
import com.tridium.seriestransform.interval.BSeriesIntervalEnum;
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
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.BWbPlugin;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(
  agent = @AgentOn( types = { "seriesTransform:SeriesInterval" } )
)@NiagaraAction(
  name = "updateDisplay"
)
public class BSeriesIntervalFE extends BWbFieldEditor {

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Action "updateDisplay"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>updateDisplay</code> action.
   * @see com.tridium.seriestransform.interval.ui.BSeriesIntervalFE#updateDisplay()
   */
  @Generated
  public static final Action updateDisplay = newAction(0, null);

  @Generated
  public void updateDisplay() { invoke(updateDisplay, null, null); }
  
//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSeriesIntervalFE.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BSeriesIntervalFE()
  {
    BEnumRange range = BSeriesIntervalEnum.auto.getRange();
    int[] ordinals = range.getOrdinals();

    for (int i = 0; i < ordinals.length; i++)
    {
      String tag = range.getDisplayTag(ordinals[i], null);
      enumSelector.getList().addItem(new IntervalItem(tag,BSeriesIntervalEnum.make(ordinals[i])));
    }
    
    linkTo(enumSelector, BDropDown.valueModified, updateDisplay);
    linkTo(enumSelector, BDropDown.valueModified, setModified);
    linkTo(timeFE, BWbPlugin.setModified, setModified);
    
    display = new BGridPane(2);
    display.add(PROP_SELECTOR, enumSelector);
    display.add(PROP_TIMEFE, new BNullWidget());
    setContent(display);
  }
  
  
  protected void doLoadValue(BObject value, Context context) throws Exception
  {
    BSeriesInterval interval = (BSeriesInterval)value;
    
    BPermissions permissions = interval.getPermissions(context);
    setReadonly(!permissions.hasOperatorWrite());
    
    BRelTime relTime = interval.getTime();
    BSeriesIntervalEnum intervalEnum = interval.getDesc();
    BFacets facets = BFacets.make("min",BRelTime.makeSeconds(1));
    
    timeFE.loadValue(relTime,facets);
    setSelectorValue(intervalEnum);
  }
  
  
  private void setSelectorValue(BSeriesIntervalEnum intervalEnum)
  {
    int itemCount = enumSelector.getList().getItemCount();
    
    for (int i = 0; i < itemCount; i++)
    {
      IntervalItem item = (IntervalItem)enumSelector.getList().getItem(i);
      BSeriesIntervalEnum interval = item.getSeriesInterval();
      if ( interval.getOrdinal() == intervalEnum.getOrdinal() )
      {
        enumSelector.setSelectedIndex(i);
        break;
      }
    }
  }
  
  
  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    BSeriesInterval interval = (BSeriesInterval)value;
    interval.lease();
    IntervalItem item = (IntervalItem)enumSelector.getSelectedItem();
    interval.setDesc(item.getSeriesInterval());
    interval.setTime((BRelTime)timeFE.saveValue());

    return interval;
  }
  

  protected void doSetReadonly(boolean readonly)
  {
    timeFE.setEnabled(!readonly);
    enumSelector.setEnabled(!readonly);
  }
  
  
  /**
   Toggles the visibility of the BRelTimeFE based on the selected drop down
   item.
  */
  public void doUpdateDisplay()
  {
    IntervalItem item = (IntervalItem)enumSelector.getSelectedItem();
    BSeriesIntervalEnum intervalEnum = item.getSeriesInterval();
    if ( intervalEnum == BSeriesIntervalEnum.custom )
    {
      display.set(PROP_TIMEFE, timeFE);
    }
    else
    {
      BNullWidget nullWidget = new BNullWidget();
      display.set(PROP_TIMEFE, nullWidget);
    }
    repaint();
  }
  
  
  static class IntervalItem
  {
    public IntervalItem(String label, BSeriesIntervalEnum interval)
    {
      this.label = label;
      this.interval = interval;
    }
    public String toString()
    {
      return label;
    }
    public String getLabel()
    {
      return label;
    }
    public BSeriesIntervalEnum getTimeInterval()
    {
      return interval;
    }
    public BSeriesIntervalEnum getSeriesInterval()
    {
      return interval;
    }
    private final String label;
    private final BSeriesIntervalEnum interval;
  }
  
  
  private static final String PROP_TIMEFE = "timeFE";
  private static final String PROP_SELECTOR = "selector";
  private final BRelTimeFE timeFE = new BRelTimeFE();
  
  private final BListDropDown enumSelector = new BListDropDown();
  private final BGridPane display;
}
