package com.tridium.seriestransform.filter.ui;

import com.tridium.seriestransform.graph.ui.BConfigEditor;
import com.tridium.seriestransform.graph.ui.BConfigItem;
import com.tridium.ui.UiEnv;
import com.tridium.workbench.fieldeditors.BStringFE;

import java.io.IOException;

import javax.baja.gx.IRectGeom;
import javax.baja.gx.Insets;
import javax.baja.io.BIEncodable;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.Action;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BNumber;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDropDown;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BRoundedDialog;
import javax.baja.ui.list.DefaultListModel;
import javax.baja.ui.list.ListModel;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.BTypeSpec;
import javax.baja.workbench.BWbPlugin;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * BFilterMatchConfig is used to populate a line in the Bql Query builder - a
 * combination of src field, relational operator and value.
 */
@NiagaraType
@NiagaraAction(name = "srcFieldChanged")
public class BFilterMatchConfig extends BConfigItem
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BFilterMatchConfig.class);
       
  /**
   * Default constructor for Niagara reflection
   */
  public BFilterMatchConfig()
  {
      this.srcSchema = null;       
  }

  public BFilterMatchConfig(BSeriesSchema schema)
  {
      this(schema, null, null, null, null);
  }
  
  public BFilterMatchConfig(BSeriesSchema schema, String selectedField, String selectedOp, String selectedType, String selectedValue)
  {
      this.srcSchema = schema;
      buildUI(selectedField, selectedOp, selectedType, selectedValue);
  }
 
  private void buildUI(String selectedField, String selectedOp, String typeStr, String value)
  {
      linkTo(inputFields, BDropDown.valueModified, srcFieldChanged);
      linkTo(inputFields, BDropDown.valueModified, modified);
      linkTo(op, BDropDown.valueModified, modified);
      
      setSelectedInput(selectedField);
      setSelectedValue(value, typeStr);
      setSelectedOp(selectedOp);

      content = new BGridPane(4);

      content.add("warning", statusIcon);
      content.add(PROP_SRC_INPUTS, inputFields);
      content.add(PROP_OPERATION, op);
      content.add(PROP_EDITOR, editor);

      setCenter(content);
  }
  
  private void setSelectedInput(String selectedField)
  {
      String[] fieldNames = srcSchema.getFieldNames();
      int selectedIndex = 0;
      for (int i = 0; i < fieldNames.length; i++)
      {
          String fieldName = fieldNames[i];
          inputFields.getList().addItem(fieldName);
          
          if ((null != selectedField) && fieldName.equals(selectedField))
              selectedIndex = i;    // want the loop to finish in order for later insertions
      }
      
      inputFields.setSelectedIndex(selectedIndex);       
  }
  
  private void setSelectedValue(String selectedValue, String selectedType)
  {
      // Initially showing the default value for the selected left field.
      String fieldName = inputFields.getSelectedItem().toString();
      editor = makeEditor(fieldName, selectedValue, selectedType);
  }
  
  private BWbFieldEditor makeEditor(String fieldName, String defaultValue, String selectedType)
  {
      BTypeSpec fieldType = srcSchema.getFieldType(fieldName);
      BWbFieldEditor editor = BWbFieldEditor.makeFor(fieldType.getInstance());
      linkTo(editor, BWbPlugin.setModified, modified);
      
      Object instance = fieldType.getInstance();
      String inferredType = ((BObject)instance).getType().toString();
      if ((null != selectedType) && !(selectedType.equals(inferredType)))
      {
          BConfigEditor.log.warning("Type mismatch: " + selectedType + " is not " + inferredType);
      }
      
      if (null != defaultValue)
      {
          try
          {
              BObject val = ((BIEncodable)instance).decodeFromString(defaultValue);
              editor.loadValue(val);
          }
          catch (IOException e)
          {
              BConfigEditor.log.severe("Could not load value " + defaultValue + " for Bql Filter match");
          }        
          
      }
      else
      {
          // enum fields are presented--without this, the first element of the range will not
          // be displayed as selected (but is used if unedited).
          if (instance instanceof BDynamicEnum)
          {
              BFacets fieldFacets = srcSchema.getFieldFacets(fieldName);
              BEnumRange range = (BEnumRange) fieldFacets.get(BFacets.RANGE);
              if (range.getOrdinals().length > 0)
                  instance = BDynamicEnum.make(range.getOrdinals()[0], range);
          }
          
          editor.loadValue((BObject)instance);
      }
      
      return editor;
  }
  
  private void setSelectedOp(String selectedOp)
  {
      BTypeSpec fieldType = srcSchema.getFieldType(inputFields.getSelectedItem().toString());
      if (fieldType.getTypeInfo().is(BNumber.TYPE))
          op.getList().setModel(getComparableOpModel());
      else if (fieldType.getTypeInfo().is(BString.TYPE))
          op.getList().setModel(getStringOpModel());
      else
          op.getList().setModel(getObjectOpModel());

      int opIndex = 0;
      if (null != selectedOp)
      {
          int itemCount = op.getList().getItemCount();
          for (int i = 0; i < itemCount; i++)
          {
              String listOp = (String) op.getList().getItem(i);
              if (listOp.equals(selectedOp))
              {
                  opIndex = i;
                  break;
              }
          }
      }
      
      op.setSelectedIndex(opIndex);
  }
  
  public void doSrcFieldChanged()
  {
      String fieldName = inputFields.getSelectedItem().toString();
      
      BTypeSpec fieldType = srcSchema.getFieldType(fieldName);
      if (fieldType.getTypeInfo().is(BNumber.TYPE))
          op.getList().setModel(getComparableOpModel());
      else if (fieldType.getTypeInfo().is(BString.TYPE))
          op.getList().setModel(getStringOpModel());
      else
          op.getList().setModel(getObjectOpModel());
      
      editor = makeEditor(fieldName, null, null);
      if (((null != content) && (null != content.get(PROP_EDITOR))))
          content.set(PROP_EDITOR, editor);
      
      resize();
  }
  
  protected void resize()
  {
      if (getShell() instanceof BRoundedDialog)
      {
          BRoundedDialog dlg = (BRoundedDialog)getShell();
          Insets insets = UiEnv.get().getWindowInsets(dlg);
          
          dlg.computePreferredSize();
          double h = dlg.getPreferredHeight()+insets.top+insets.bottom;
          double w = dlg.getPreferredWidth()+insets.left+insets.right;
          IRectGeom cur = dlg.getScreenBounds();
          dlg.setScreenBounds(cur.x(), cur.y(), w, h);
      }
  }
  
  public String saveMatch() throws Exception
  {        
      // The src field name is simply the selected input field.
      String srcField = inputFields.getSelectedItem().toString();
      String opField = op.getSelectedItem().toString();
      
      // The text value depends upon the value type.
      BObject value = editor.saveValue();
      String valueField = value.toString();
      if (value instanceof BSimple)
      {
          valueField = value.getType() + " '" + ((BSimple)value).encodeToString() + "'";
      }
      
      return srcField + " " + opField + " " + valueField;
  }
  
  public void setReadonly(boolean readonly)
  {
      this.readonly = readonly;
      inputFields.setEnabled(!readonly);
      op.setEnabled(!readonly);
      editor.setEnabled(!readonly);
  }
  
  public boolean getReadonly()
  {
      return readonly;
  }
  
  ////////////////////////////////////////////////////////////////
  // Operator models
  ////////////////////////////////////////////////////////////////
 
  private static ListModel getAllOpModel()
  {
      ListModel m = new DefaultListModel();
      m.addItem("=");
      m.addItem("!=");
      m.addItem("<");
      m.addItem("<=");
      m.addItem(">");
      m.addItem(">=");
      m.addItem("like");
      return m;
  }
  
  private static ListModel getStringOpModel()
  {
      ListModel m = new DefaultListModel();
      m.addItem("=");
      m.addItem("!=");
      m.addItem("like");
      return m;
  }
  
  private static ListModel getComparableOpModel()
  {
      ListModel m = new DefaultListModel();
      m.addItem("=");
      m.addItem("!=");
      m.addItem("<");
      m.addItem("<=");
      m.addItem(">");
      m.addItem(">=");
      return m;
  }

  private static ListModel getObjectOpModel()
  {
      ListModel m = new DefaultListModel();
      m.addItem("=");
      m.addItem("!=");
      return m;
  }
  
  private final static String PROP_EDITOR = "editor";
  private final static String PROP_OPERATION = "operation";
  private final static String PROP_SRC_INPUTS = "srcInputs";
  private final static String PROP_WARNING = "warning";
  
  private final BListDropDown inputFields = new BListDropDown();
  private final BListDropDown op = new BListDropDown();
  private BWbFieldEditor editor = new BStringFE(); 
  
  private final BSeriesSchema srcSchema;
 
  private BGridPane content;
  private boolean readonly;

  ////////////////////////////////////////////////////////////////
  // action handlers
  ////////////////////////////////////////////////////////////////
  @Generated
  public void srcFieldChanged()
  {
      invoke(srcFieldChanged, null, null);
  }
  /**
   *Slot for the {@code srcFieldChanged} action.
   *@see #srcFieldChanged()
   */
  @Generated
  public static final Action srcFieldChanged = newAction(0, null);
  
}
