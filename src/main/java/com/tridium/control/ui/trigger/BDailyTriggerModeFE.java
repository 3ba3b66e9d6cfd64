package com.tridium.control.ui.trigger;

import javax.baja.control.trigger.BDailyTriggerMode;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BTime;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.BDaysOfWeekBits;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(agent = @AgentOn(types = {"control:DailyTriggerMode"}))
public class BDailyTriggerModeFE
  extends BWbFieldEditor
{
  @Generated
  public Type getType()
  {
    return TYPE;
  }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BDailyTriggerModeFE.class);
  private BWbFieldEditor timeEditor = BWbFieldEditor.makeFor(BTime.DEFAULT);
  private BWbFieldEditor randEditor;
  private BWbFieldEditor daysEditor;
  
  public BDailyTriggerModeFE()
  {
    this.timeEditor.loadValue(BTime.DEFAULT);
    this.randEditor = BWbFieldEditor.makeFor(BRelTime.DEFAULT);
    this.randEditor.loadValue(BRelTime.DEFAULT);
    this.daysEditor = BWbFieldEditor.makeFor(BDaysOfWeekBits.DEFAULT);
    this.daysEditor.loadValue(BDaysOfWeekBits.DEFAULT);
    
    BGridPane main = new BGridPane(2);
    
    main.setColumnGap(10.0D);
    
    main.add((String)null, new BLabel(lex.getText("trigger.timeOfDay")));
    main.add("time", this.timeEditor);
    
    main.add((String)null, new BLabel(lex.getText("trigger.randomization")));
    main.add("rand", this.randEditor);
    
    main.add((String)null, new BLabel(lex.getText("trigger.daysOfWeek")));
    main.add("days", this.daysEditor);
    
    add("timeLink", new BLink(this.timeEditor, BWbEditor.pluginModified, setModified));
    add("randLink", new BLink(this.randEditor, BWbEditor.pluginModified, setModified));
    add("daysLink", new BLink(this.daysEditor, BWbEditor.pluginModified, setModified));
    
    setContent(main);
  }
  
  protected void doLoadValue(BObject value, Context cx)
  {
    BDailyTriggerMode dtt = (BDailyTriggerMode)value;
    this.timeEditor.loadValue(dtt.getTimeOfDay(), cx);
    this.randEditor.loadValue(dtt.getRandomizationInterval(), cx);
    this.daysEditor.loadValue(dtt.getDaysOfWeek(), cx);
  }
  
  protected BObject doSaveValue(BObject value, Context cx)
    throws CannotSaveException, Exception
  {
    return BDailyTriggerMode.make((BTime)this.timeEditor.saveValue(), 
      (BDaysOfWeekBits)this.daysEditor.saveValue(), (BRelTime)this.randEditor.saveValue());
  }
  
  protected void doSetReadonly(boolean readonly)
  {
    this.timeEditor.setReadonly(readonly);
    this.randEditor.setReadonly(readonly);
    this.daysEditor.setReadonly(readonly);
  }
  
  private static Lexicon lex = Lexicon.make("control");
}
