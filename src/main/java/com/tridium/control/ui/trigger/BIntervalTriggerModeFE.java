package com.tridium.control.ui.trigger;

import javax.baja.control.trigger.BIntervalTriggerMode;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BTime;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BLabel;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.BDaysOfWeekBits;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(agent = @AgentOn(types = {"control:IntervalTriggerMode"}))
@NiagaraAction(
  name = "checkEnabledStates",
  flags = 4
)
public class BIntervalTriggerModeFE
  extends BWbFieldEditor
{
  @Generated
  public static final Action checkEnabledStates = newAction(4, null);
  
  @Generated
  public void checkEnabledStates()
  {
    invoke(checkEnabledStates, null, null);
  }
  
  @Generated
  public Type getType()
  {
    return TYPE;
  }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BIntervalTriggerModeFE.class);
  private final BCheckBox todEnabled;
  private final BWbFieldEditor startEditor;
  private final BWbFieldEditor endEditor;
  private final BWbFieldEditor intervalEditor;
  private final BWbFieldEditor daysEditor;
  
  public BIntervalTriggerModeFE()
  {
    BGridPane main = new BGridPane(2);
    
    main.setColumnGap(10.0D);
    
    main.add((String)null, new BLabel(lex.getText("trigger.interval")));
    this.intervalEditor = BWbFieldEditor.makeFor(BRelTime.DEFAULT);
    this.intervalEditor.loadValue(BRelTime.DEFAULT, 
      BFacets.make("min", BRelTime.make(1L)));
    main.add("interval", this.intervalEditor);
    
    main.add((String)null, new BLabel(lex.getText("trigger.timeOfDay")));
    BGridPane todPane = new BGridPane(5);
    this.todEnabled = new BCheckBox();
    todPane.add("todEnabled", this.todEnabled);
    todPane.add((String)null, new BLabel(lex.getText("trigger.startTime")));
    this.startEditor = BWbFieldEditor.makeFor(BTime.DEFAULT);
    this.startEditor.loadValue(BTime.DEFAULT, null);
    todPane.add("startTime", this.startEditor);
    todPane.add((String)null, new BLabel(lex.getText("trigger.endTime")));
    this.endEditor = BWbFieldEditor.makeFor(BTime.DEFAULT);
    this.endEditor.loadValue(BTime.DEFAULT, null);
    todPane.add("endTime", this.endEditor);
    main.add("tod", todPane);
    
    main.add((String)null, new BLabel(lex.getText("trigger.daysOfWeek")));
    this.daysEditor = BWbFieldEditor.makeFor(BDaysOfWeekBits.DEFAULT);
    this.daysEditor.loadValue(BDaysOfWeekBits.DEFAULT);
    main.add("daysOfWeek", this.daysEditor);
    
    add("enLink1", new BLink(this.todEnabled, BCheckBox.actionPerformed, 
      setModified));
    add("enLink2", new BLink(this.todEnabled, BCheckBox.actionPerformed, 
      checkEnabledStates));
    add("startLink", new BLink(this.startEditor, BWbEditor.pluginModified, 
      setModified));
    add("endLink", new BLink(this.endEditor, BWbEditor.pluginModified, 
      setModified));
    add("intervalLink", new BLink(this.intervalEditor, BWbEditor.pluginModified, 
      setModified));
    add("daysLink", new BLink(this.daysEditor, BWbEditor.pluginModified, 
      setModified));
    
    setContent(main);
  }
  
  protected void doLoadValue(BObject value, Context cx)
  {
    BIntervalTriggerMode dtt = (BIntervalTriggerMode)value;
    this.todEnabled.setSelected(dtt.isRangeEnabled());
    this.startEditor.loadValue(dtt.getStartTime(), cx);
    this.endEditor.loadValue(dtt.getEndTime(), cx);
    BRelTime minTime = null;
    if (cx != null) {
      minTime = (BRelTime)cx.getFacet("min");
    }
    if (minTime == null) {
      minTime = BRelTime.make(1L);
    }
    this.intervalEditor.loadValue(dtt.getInterval(), 
      new BasicContext(cx, 
      BFacets.make("min", minTime)));
    
    this.daysEditor.loadValue(dtt.getDaysOfWeek(), cx);
    
    doCheckEnabledStates();
  }
  
  protected BObject doSaveValue(BObject value, Context cx)
    throws Exception
  {
    return BIntervalTriggerMode.make(this.todEnabled.getSelected(), 
      (BTime)this.startEditor.saveValue(), 
      (BTime)this.endEditor.saveValue(), 
      (BRelTime)this.intervalEditor.saveValue(), 
      (BDaysOfWeekBits)this.daysEditor.saveValue());
  }
  
  protected void doSetReadonly(boolean readonly)
  {
    this.todEnabled.setEnabled(!readonly);
    this.intervalEditor.setReadonly(readonly);
    this.daysEditor.setReadonly(readonly);
    
    doCheckEnabledStates();
  }
  
  public void doCheckEnabledStates()
  {
    this.startEditor.setReadonly((isReadonly()) || (!this.todEnabled.getSelected()));
    this.endEditor.setReadonly((isReadonly()) || (!this.todEnabled.getSelected()));
  }
  
  private static final Lexicon lex = Lexicon.make("control");
}
