package com.tridium.seriestransform.composite.ui;

import com.tridium.seriestransform.SeriesColumn;
import com.tridium.seriestransform.graph.ui.BConfigEditor;
import com.tridium.seriestransform.graph.ui.BSchemaConfigItem;
import com.tridium.seriestransform.schema.ui.BSchemaFacetsFE;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDropDown;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.workbench.BWbPlugin;

/**
 * BCompositeConfig provides an a input field selector,
 * an output field name selector, and a facets editor.
 */
@NiagaraType
@NiagaraProperty(
  name = "invalidSrc",
  type = "boolean",
  defaultValue = "false"
)
@NiagaraActions(
        {
                @NiagaraAction(
                        name = "checkSrcField"
                ),
                @NiagaraAction(
                        name = "updateFacets"
                )
        }
)
public class BCompositeConfig
  extends BSchemaConfigItem
{
  /* Constructor */
  public BCompositeConfig()
  {
  }

  public BCompositeConfig(String[] inputColumns)
  {
    this(inputColumns, null, null,BFacets.DEFAULT);
  }

  public BCompositeConfig(String[] inputColumns, String selectedColumn, String outputColName, BFacets fieldFacets)
  {
    this.validInputFields = inputColumns;
    facetsFE.loadValue(fieldFacets);
    if (null != outputColName)
    {
      // make sure not to allow an escaped value show up in UI
      outputField.setText(SlotPath.unescape(outputColName));
    }

    linkTo(outputField, BTextEditor.textModified, BSchemaConfigItem.modified);
    linkTo(inputs, BDropDown.valueModified, checkSrcField);
    linkTo(inputs, BDropDown.valueModified, BSchemaConfigItem.modified);
    linkTo(facetsFE, BWbPlugin.setModified, updateFacets);
    linkTo(facetsFE, BWbPlugin.setModified, BSchemaConfigItem.modified);

    if(inputColumns.length > 0)
    {
      buildSrcFieldSelector(inputColumns, selectedColumn);
    }
    else
    {
      inputs.getList().addItem(outputColName);
      inputs.setSelectedIndex(0);
    }

    buildUI();
  }


  public BCompositeConfig(String selectedCol, String outputCol, BFacets fieldFacets)
  {
    outputField.setText(SlotPath.unescape(outputCol));
    outputField.setEnabled(false);

    facetsFE.loadValue(fieldFacets);
    facetsFE.setEnabled(false);
    facetsFE.setVisible(false);

    inputs.getList().addItem(selectedCol);
    inputs.setSelectedIndex(0);
    inputs.setEnabled(false);

    linkTo(facetsFE, BWbPlugin.setModified, updateFacets);
    linkTo(facetsFE, BWbPlugin.setModified, BSchemaConfigItem.modified);

    buildUI();
  }

  private void buildSrcFieldSelector(String[] inputColumns, String selectedColumn)
  {
    int index = -1;
    // Timestamp columns are not offered as inputs.
    int i = 0;
    for(String colName : inputColumns)
    {
      String[] split = TextUtil.split(colName, '.');
      if(split[split.length - 1].equals(SeriesColumn.COL_TIMESTAMP))
      {
        continue;
      }
      inputs.getList().addItem(colName);
      if(null != selectedColumn && colName.equalsIgnoreCase(selectedColumn))
      {
        index = i;
      }
      i++;
    }

    if(index < 0)
    {
      inputs.getList().addItem(selectedColumn);
      inputs.setSelectedItem(selectedColumn);
      setInvalidSrc(true);
    }
    else
    {
      inputs.setSelectedIndex(index);
    }
  }

  private void buildUI()
  {
    facetsDisplay = BConfigEditor.makeNoteLabel(facetsFE.getFacetString());
    BGridPane pane = new BGridPane(4);
    pane.add(null, statusIcon);
    pane.add(null, outputField);
    pane.add(null, inputs);
    pane.add(null, facetsFE);

    BGridPane display = new BGridPane(2);
    display.add(null, new BLabel(BConfigEditor.IMG_BLANK));
    display.add(null, facetsDisplay);

    BGridPane content = new BGridPane(1);
    content.add(null, pane);
    content.add(null, display);
    content.setHalign(BHalign.left);

    this.setCenter(content);
  }

  public String getInputField()
  {
    return (String)inputs.getSelectedItem();
  }

  public BFacets getFieldFacets()
  {
    try
    {
      return (BFacets)facetsFE.saveValue();
    }
    catch (Exception e)
    {
      log.log(Level.SEVERE, e.getMessage(), e);
    }
    return BFacets.DEFAULT;
  }

  public void setReadonly(boolean readonly)
  {
    outputField.setEnabled(!readonly);
    inputs.setEnabled(!readonly);
  }

  public void doCheckSrcField()
  {
    //Check if selected src field is valid field.
    String selectedSrcField = (String)inputs.getSelectedItem();
    for(String validInputField : validInputFields)
    {
      if(validInputField.equals(selectedSrcField))
      {
        setInvalidSrc(false);
        return;
      }
    }

    setInvalidSrc(true);
  }

  public void doUpdateFacets()
  {
    facetsDisplay.setText(facetsFE.getFacetString());
  }

  @Override
  public void changed(Property prop, Context context)
  {
    if (prop == invalidName || prop == duplicateName || prop == invalidSrc)
    {
      boolean invName = getInvalidName();
      boolean dup = getDuplicateName();
      boolean invSrc = getInvalidSrc();
      setDisplayWarningStatus(invName || dup || invSrc);
    }
  }

  private static final Logger log = Logger.getLogger("seriesTransform");

  private final BListDropDown inputs = new BListDropDown();

  private final BSchemaFacetsFE facetsFE = new BSchemaFacetsFE();

  private BLabel facetsDisplay;

  private String[] validInputFields = new String[0];

//region /Generated Code/
//<editor-fold name="**Generated Code---DO NOT EDIT**">
////////////////////////////////////////////////////////////////
// Property "invalidSrc"
////////////////////////////////////////////////////////////////
  
    /**
   * Slot for the {@code invalidSrc} property.
   * @see #getInvalidSrc
   * @see #setInvalidSrc
   */
  @Generated
  public static final Property invalidSrc = newProperty(0, false, null);
  
    /**
   * Get the {@code invalidSrc} property.
   * @see #invalidSrc
   */
  @Generated
  public boolean getInvalidSrc() { return getBoolean(invalidSrc); }
  
  /**
   * Set the {@code invalidSrc} property.
   * @see #invalidSrc
   */
  @Generated
  public void setInvalidSrc(boolean v) { setBoolean(invalidSrc, v, null); }
  
////////////////////////////////////////////////////////////////
// Action "checkSrcField"
////////////////////////////////////////////////////////////////
  
    /**
   * Slot for the {@code checkSrcField} action.
   * @see #checkSrcField()
   */
  @Generated
  public static final Action checkSrcField = newAction(0, null);
  
  /**
   * Invoke the {@code checkSrcField} action.
   * @see #checkSrcField
   */
  @Generated
  public void checkSrcField() { invoke(checkSrcField, null, null); }
  
////////////////////////////////////////////////////////////////
// Action "updateFacets"
////////////////////////////////////////////////////////////////
  
    /**
   * Slot for the {@code updateFacets} action.
   * @see #updateFacets()
   */
  @Generated
  public static final Action updateFacets = newAction(0, null);
  
  /**
   * Invoke the {@code updateFacets} action.
   * @see #updateFacets
   */
  @Generated
  public void updateFacets() { invoke(updateFacets, null, null); }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCompositeConfig.class);

//</editor-fold>
//endregion
}
