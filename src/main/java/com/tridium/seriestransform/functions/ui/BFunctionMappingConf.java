package com.tridium.seriestransform.functions.ui;

import com.tridium.seriestransform.functions.BFunctionMapping;
import com.tridium.seriestransform.graph.ui.BSchemaConfigItem;
import com.tridium.seriestransform.rollup.BRollupNode;

import java.util.HashMap;
import java.util.Map;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.seriestransform.graph.BTransformFunction;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDropDown;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.units.BUnit;
import javax.baja.util.BTypeSpec;

/**
 * UI widget for configuring a function mapping, showing its output field
 * name and selected function.
 */
@NiagaraType
@NiagaraAction(name = "validate")
public class BFunctionMappingConf extends BSchemaConfigItem
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Action "validate"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code validate} action.
   * @see #validate()
   */
  @Generated
  public static final Action validate = newAction(0, null);

  /**
   * Invoke the {@code validate} action.
   * @see #validate
   */
  @Generated
  public void validate() { invoke(validate, null, null); }

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////
  
  /** @return the runtime type of this object */
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BFunctionMappingConf.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  private static final String P_SELECTOR = "selector";
  private static final String P_FUNC = "function";

  /**
   * Default constructor, required.
   */
  public BFunctionMappingConf()
  {
  }

  /**
   * Constructs a new function mapping configuration.
   */
  public BFunctionMappingConf(BFunctionMapping mapping, BGraphNode src)
  {
    funcBox = new BFunctionList(!(src instanceof BRollupNode));

    linkTo(funcBox, BDropDown.valueModified, modified);
    linkTo(outputField, BTextEditor.textModified, modified);
    linkTo(this, modified, validate);

    BGraphNode[] sources = src.getSources();
    for (BGraphNode inputSrc : sources)
    {
      BSeriesSchema schema = inputSrc.getSchema();
      schemaMap.put(inputSrc.getName(), schema);
    }

    BSeriesSchema schema = src.getSchema();
    schema.lease();
    keyField = schema.getKeyField();
    buildUI();
    updateDisplay(mapping);
  }

  private void buildUI()
  {
    pane = new BGridPane(4);
    pane.setHalign(BHalign.left);
    pane.add(null, statusIcon);
    pane.add(P_SELECTOR, outputField);
    pane.add(P_FUNC, funcBox);
    setCenter(pane);
  }

  private void updateDisplay(BFunctionMapping mapping)
  {
    this.mapping = mapping;
    mapping.lease();

    String name = mapping.getOutputField();
    String[] split = TextUtil.split(name, '.');
    if (split.length > 0)
    {
      name = split[split.length - 1];
    }
    outputField.setText(SlotPath.unescape(name));

    BTypeSpec typeSpec = mapping.getFunctionTypeSpec();
    funcBox.setSelectedIndex(typeSpec);
    if (funcBox.getList().getSelectedIndex() == -1)
    {
      funcBox.getList().setSelectedIndex(0);
    }
  }

  public void doValidate()
  {
    String[] inputFields = mapping.getArgumentFields();
    if (inputFields.length == 0)
    {
      setDisplayWarningStatus(true);
      return;
    }

    BFacets facets = mapping.getFacets();
    BUnit outputUnits = (BUnit) facets.get("units", BUnit.DEFAULT);

    BTypeSpec functionTypeSpec = (BTypeSpec) funcBox.getSelectedItem();
    BTransformFunction function = (BTransformFunction) functionTypeSpec.getInstance();
    Type[] argumentTypes = function.getArgumentTypes();

    for (String fieldName : inputFields)
    {
      if (!fieldName.equals(keyField))
      {
        String[] split = TextUtil.split(fieldName, '.');
        String srcName = split[0];
        BSeriesSchema srcSchema = schemaMap.get(srcName);
        if (null == srcSchema)
        {
          setDisplayWarningStatus(true);
          return;
        }
        srcSchema.lease();

        BTypeSpec fieldType = srcSchema.getFieldType(split[1]);
        if ((null == fieldType) || !isValidArgType(argumentTypes, fieldType.getResolvedType()))
        {
          setDisplayWarningStatus(true);
          return;
        }

        BFacets fieldFacets = srcSchema.getFieldFacets(split[1]);
        BUnit fieldUnits = (BUnit) fieldFacets.get("units", BUnit.DEFAULT);

        // If we have non-default units, then these need to be in a valid relationship.

        if (!fieldUnits.equals(BUnit.DEFAULT) && (outputUnits.equals(BUnit.DEFAULT)))
        {
          setDisplayWarningStatus(true);
          return;
        }
      }
    }
    setDisplayWarningStatus(false);
  }

  public static boolean isValidArgType(Type[] paramTypes, Type argType)
  {
    for (Type paramType : paramTypes)
    {
      if (argType.is(paramType))
        return true;
    }
    return false;
  }

  public void setFunctionMapping(BFunctionMapping mapping)
  {
    updateDisplay(mapping);
  }

  public BFunctionMapping saveMapping()
  {
    mapping.setOutputField(getOutputField());
    mapping.setFunctionTypeSpec((BTypeSpec) funcBox.getSelectedItem());
    return mapping;
  }

  private final Map<String, BSeriesSchema> schemaMap = new HashMap<>();

  private BGridPane pane;
  private BFunctionMapping mapping;
  private BFunctionList funcBox;
  private String keyField;
}
