package com.tridium.control.ui;

import javax.baja.control.util.BOverride;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(agent = @AgentOn(types = "control:Override"))
@NiagaraAction(
  name = "listChanged"
)
public class BOverrideFE
  extends BWbFieldEditor
{
  @Generated
  public static final Action listChanged = newAction(0, (BValue)null);
  
  @Generated
  public void listChanged()
  {
    invoke(listChanged, null, null);
  }
  
  @Generated
  public Type getType()
  {
    return TYPE;
  }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BOverrideFE.class);
  
  protected void doSetReadonly(boolean readonly)
  {
    if (valField != null) {
      valField.setReadonly(readonly);
    }
    if (durMode != null) {
      durMode.setEnabled(!readonly);
    }
    if (durField != null) {
      durField.setReadonly(readonly);
    }
  }
  
  protected void doLoadValue(BObject value, Context cx)
  {
    override = ((BOverride)value);
    
    Duration maxDuration = computeMaxDuration(override.getMaxOverrideDuration());
    if (!init)
    {
      init = true;
      build(maxDuration);
    }
    durMode.setSelectedItem(maxDuration);
    
    long m = override.getDuration().getMillis();
    if (m != 0L)
    {
      boolean found = false;
      for (int i = 0; i < durations.length; i++) {
        if ((durations[i] != custom) && (m == durations[i].millis))
        {
          durMode.setSelectedItem(durations[i]);
          durField.loadValue(override.getDuration(), durationEditorFacets);
          durField.setReadonly(true);
          found = true;
          break;
        }
      }
      if (!found)
      {
        try
        {
          durMode.setSelectedItem(maxDuration);
        }
        catch (Exception e)
        {
          durMode.setSelectedItem(custom);
        }
        durField.loadValue(override.getDuration(), durationEditorFacets);
        durField.setReadonly(false);
      }
    }
    if (valField != null) {
      valField.loadValue(override.get("value"), cx);
    }
  }
  
  protected BObject doSaveValue(BObject value, Context cx)
    throws Exception
  {
    override.setDuration((BRelTime)durField.saveValue());
    if (valField != null) {
      override.set("value", (BValue)valField.saveValue());
    }
    return override;
  }
  
  void build(Duration maxDuration)
  {
    BGridPane pane = new BGridPane(2);
    pane.setColumnGap(10.0D);
    
    BValue value = override.get("value");
    if (value != null)
    {
      valField = makeFor(value);
      pane.add(null, new BLabel(lex.getText("override.value")));
      pane.add(null, valField);
      
      linkTo(null, valField, pluginModified, setModified);
      linkTo(null, valField, actionPerformed, 
        actionPerformed);
    }
    long maxMillis = maxDuration.millis;
    boolean maxDurationAdded = false;
    durMode = new BListDropDown();
    // Only offer presets that fit within the maximum override duration (0 means unlimited)
    for (int i = 0; i < durations.length; i++)
    {
      if ((maxMillis == 0L) || ((durations[i].millis > 0L) && (durations[i].millis <= maxMillis)))
      {
        durMode.getList().addItem(durations[i]);
        if (!maxDurationAdded) {
          maxDurationAdded = maxDuration == durations[i];
        }
      }
    }
    if (!maxDurationAdded)
    {
      durMode.getList().addItem(maxDuration);
    }
    else if (maxMillis > 0L)
    {
      durMode.getList().addItem(custom);
    }
    durMode.setSelectedItem(maxDuration);
    
    linkTo(durMode, BListDropDown.listActionPerformed, setModified);
    
    linkTo(durMode, BListDropDown.listActionPerformed, listChanged);
    if (maxMillis > 0L) {
      durationEditorFacets = BFacets.make("min", BRelTime.make(1L), "max", 
        BRelTime.make(maxMillis), "showMilliseconds", BBoolean.TRUE);
    }
    durField = makeFor(BRelTime.DEFAULT, durationEditorFacets);
    
    doListChanged();
    
    linkTo(null, durField, pluginModified, setModified);
    linkTo(null, durField, actionPerformed, 
      actionPerformed);
    
    BGridPane durPane = new BGridPane(2);
    durPane.add(null, durMode);
    durPane.add(null, durField);
    pane.add(null, new BLabel(lex.getText("override.duration")));
    pane.add(null, durPane);
    setContent(pane);
    if (isReadonly())
    {
      if (valField != null) {
        valField.setReadonly(true);
      }
      if (durMode != null) {
        durMode.setEnabled(false);
      }
      if (durField != null) {
        durField.setReadonly(true);
      }
    }
  }
  
  public void doListChanged()
  {
    Duration d = (Duration)durMode.getSelectedItem();
    
    durField.loadValue(BRelTime.make(d.millis), durationEditorFacets);
    
    // Preset durations are fixed; only a custom duration may be edited
    boolean readonly = false;
    for (int i = 0; i < durations.length; i++) {
      if ((durations[i] != custom) && (d == durations[i]))
      {
        readonly = true;
        break;
      }
    }
    durField.setReadonly(readonly);
  }
  
  static Duration computeMaxDuration(BRelTime maxDuration)
  {
    long millis = maxDuration.getMillis();
    for (int i = 0; i < durations.length; i++) {
      if (millis == durations[i].millis) {
        return durations[i];
      }
    }
    return new Duration("override.custom", millis);
  }
  
  static class Duration
  {
    Duration(String key, long millis)
    {
      string = lex.getText(key);
      this.millis = millis;
    }
    
    public String toString()
    {
      return string;
    }
    
    String string;
    long millis;
  }
  
  static final Lexicon lex = Lexicon.make("control");
  static final Duration perm = new Duration("override.perm", 0L);
  static final Duration min1 = new Duration("override.min1", 60000L);
  static final Duration min15 = new Duration("override.min15", 900000L);
  static final Duration min30 = new Duration("override.min30", 1800000L);
  static final Duration hour1 = new Duration("override.hour1", 3600000L);
  static final Duration hour2 = new Duration("override.hour2", 7200000L);
  static final Duration hour3 = new Duration("override.hour3", 10800000L);
  static final Duration custom = new Duration("override.custom", 0L);
  static final Duration[] durations = { perm, 
    min1, min15, min30, hour1, hour2, hour3, 
    
    custom };
  boolean init;
  BOverride override;
  Context durationEditorFacets = 
    BFacets.make("min", BRelTime.make(0L), "showMilliseconds", BBoolean.TRUE);
  BWbFieldEditor valField;
  BListDropDown durMode;
  BWbFieldEditor durField;
}
