package com.tridium.control.ui.trigger;

import java.util.Arrays;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.control.trigger.BManualTriggerMode;
import javax.baja.control.trigger.BTriggerMode;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.Action;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDropDown;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(agent = @AgentOn(types = {"control:TriggerMode"}))
@NiagaraAction(
  name = "updateSubEditor",
  flags = 4
)
public class BTriggerModeFE
  extends BWbFieldEditor
{
  @Generated
  public static final Action updateSubEditor = newAction(4, null);
  
  @Generated
  public void updateSubEditor()
  {
    invoke(updateSubEditor, null, null);
  }
  
  @Generated
  public Type getType()
  {
    return TYPE;
  }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BTriggerModeFE.class);
  private BListDropDown typeChoice;
  private BWidgetSwapper editorPane;
  private final TypeInfo[] timeTypes;
  private static final String HIDE_TRIGGER_MODE_LIST = "hideTriggerModeList";
  
  public BTriggerModeFE()
  {
    BGridPane main = new BGridPane(2);
    main.setColumnAlign(BHalign.left);
    
    main.setColumnGap(10.0D);
    
    this.editorPane = new BWidgetSwapper();
    this.typeChoice = new BListDropDown();
    
    this.timeTypes = Sys.getRegistry().getConcreteTypes(BTriggerMode.TYPE.getTypeInfo());
    
    loadDropDown(null, "");
    main.add("typeChoice", this.typeChoice);
    
    main.add("editorPane", this.editorPane);
    setContent(main);
    add("typeLink1", new BLink(this.typeChoice, BDropDown.valueModified, updateSubEditor));
    add("typeLink2", new BLink(this.typeChoice, BDropDown.valueModified, setModified));
  }
  
  private void loadDropDown(BTriggerMode value, String hideTriggerModeList)
  {
    BList typeList = this.typeChoice.getList();
    typeList.removeAllItems();
    for (TypeInfo timeType : this.timeTypes)
    {
      BTriggerMode inst = (BTriggerMode)timeType.getInstance();
      TypeListEntry entry = new TypeListEntry(inst.getDisplayName(null), timeType);
      
      boolean entryValueMatches = value != null ? entry.typeInfo.equals(value.getType().getTypeInfo()) : false;
      
      // Hidden types are still listed when they are the type of the current value
      String entryType = entry.typeInfo.getModuleName() + ':' + entry.typeInfo.getTypeName();
      String[] hiddenTypes = hideTriggerModeList.split(";");
      boolean entryInList = Arrays.asList(hiddenTypes).contains(entryType);
      if ((!entryInList) || (entryValueMatches)) {
        typeList.addItem(entry);
      }
      BWbFieldEditor editor = entry.getEditor();
      if (editor != null) {
        this.editorPane.addWidget(editor);
      }
    }
  }
  
  protected void doLoadValue(BObject value, Context cx)
    throws Exception
  {
    BTriggerMode tt = (BTriggerMode)value;
    
    BList typeList = this.typeChoice.getList();
    
    String hideTriggerModeList = "";
    if (cx != null)
    {
      BString facet = (BString)cx.getFacet("hideTriggerModeList");
      hideTriggerModeList = (facet != null) && (facet.getString() != null) ? facet
        .getString() : "";
    }
    loadDropDown(tt, hideTriggerModeList);
    
    int itemCount = typeList.getItemCount();
    for (int i = 0; i < itemCount; i++)
    {
      TypeListEntry entry = (TypeListEntry)typeList.getItem(i);
      if (entry.typeInfo.equals(tt.getType().getTypeInfo()))
      {
        this.typeChoice.setSelectedIndex(i);
        BWbFieldEditor editor = entry.getEditor();
        if (editor != null) {
          editor.loadValue(tt, cx);
        }
        break;
      }
    }
    doUpdateSubEditor();
  }
  
  protected BObject doSaveValue(BObject value, Context cx)
    throws CannotSaveException, Exception
  {
    TypeListEntry entry = (TypeListEntry)this.typeChoice.getSelectedItem();
    
    BWbFieldEditor editor = entry.getEditor();
    if (editor == null) {
      return BManualTriggerMode.DEFAULT;
    }
    BTriggerMode result = 
      (BTriggerMode)editor.saveValue();
    
    return result; }
  
  public void doSetReadonly(boolean value) { super.setReadonly(value);
    
    this.typeChoice.setEnabled(!value);
    
    doUpdateSubEditor();
  }
  
  public void doUpdateSubEditor() {
    TypeListEntry entry = (TypeListEntry)this.typeChoice.getSelectedItem();
    BWbFieldEditor editor = entry.getEditor();
    
    Property p = getProperty("edMod");
    if (p != null) {
      remove(p);
    }
    if (this.editorPane.getDisplay() != editor) {
      this.editorPane.setDisplay(editor);
    }
    if (editor != null)
    {
      add("edMod", new BLink(editor, BWbEditor.pluginModified, setModified));
      try
      {
        editor.loadValue(editor.saveValue(), getCurrentContext());
        editor.setReadonly(isReadonly());
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }
  
  private class TypeListEntry
  {
    public TypeListEntry(String text, TypeInfo typeInfo)
    {
      this.text = text;
      this.typeInfo = typeInfo;
    }
    
    public String toString()
    {
      return this.text;
    }
    
    public BWbFieldEditor getEditor()
    {
      if (this.noEditor) {
        return null;
      }
      if (this.editor == null)
      {
        // Manual trigger mode has nothing to edit
        if (this.typeInfo.equals(BManualTriggerMode.TYPE.getTypeInfo()))
        {
          this.noEditor = true;
          return null;
        }
        AgentList agents = Sys.getRegistry().getAgents(this.typeInfo)
          .filter(AgentFilter.is(BWbFieldEditor.TYPE));
        
        agents.remove(BTriggerModeFE.TYPE.getTypeInfo().toString());
        AgentInfo def = agents.getDefault();
        if (def == null)
        {
          this.noEditor = true;
          return null;
        }
        this.editor = ((BWbFieldEditor)def.getInstance());
        
        this.editor.loadValue(this.typeInfo.getInstance(), BTriggerModeFE.this.getCurrentContext());
      }
      return this.editor;
    }
    
    public String text;
    public TypeInfo typeInfo;
    public BWbFieldEditor editor;
    public boolean noEditor = false;
  }
}
