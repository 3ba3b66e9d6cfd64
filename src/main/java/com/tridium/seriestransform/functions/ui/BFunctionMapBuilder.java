package com.tridium.seriestransform.functions.ui;

import com.tridium.seriestransform.functions.BFindAverage;
import com.tridium.seriestransform.functions.BFunctionMap;
import com.tridium.seriestransform.functions.BFunctionMapping;
import com.tridium.seriestransform.functions.BPassThrough;
import com.tridium.seriestransform.graph.ui.BConfigEditor;
import com.tridium.seriestransform.graph.ui.BConfigItem;
import com.tridium.seriestransform.graph.ui.BSchemaConfigEditor;
import com.tridium.seriestransform.rollup.BRollupNode;
import com.tridium.seriestransform.terminal.ui.BTerminalConfig;
import com.tridium.util.EscUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.registry.TypeInfo;
import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.seriestransform.graph.BTransformFunction;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BRoundedDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.units.BUnit;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

/**
 * Provides a table based display of functions used
 * in a transform graph node.
 */
@NiagaraType
public class BFunctionMapBuilder
  extends BSchemaConfigEditor
{
    //region Type

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BFunctionMapBuilder.class);
  //endregion Type

  private final static Lexicon lex = Lexicon.make(BFunctionMapBuilder.class);
  private static final String
    TITLE = lex.getText("functionRefEditor.title"),
    DISPLAY_TITLE = lex.getText("outputSchemaEditor.schema");
  private static final Command[] EMPTY_COMMANDS = new Command[0];

  ////////////////////////////////////////////////////////////////
  // construction
  ////////////////////////////////////////////////////////////////

  public BFunctionMapBuilder()
  {
  }

  public BFunctionMapBuilder(BFunctionMap mappings)
  {
    mappings.lease();
    this.mappings = mappings;

    this.srcNode = (BGraphNode)mappings.getParent();

    BWidget display = buildTableDisplay(DISPLAY_TITLE,
        new Command[]{
            new PopulateDefaultsCmd(this),
            new AddFunctionCmd(this),
        });
    setCenter(display);

    addKeyFieldDisplay();
    loadMappingConfigs();
  }

  /**
   * add the key field element to the display.
   * The element is added as an empty config item so
   * that no button events are displayed.
   */
  private void addKeyFieldDisplay()
  {
    BSeriesSchema schema = srcNode.getSchema();
    schema.lease();
    String keyField = schema.getKeyField();
    BTypeSpec keyType = schema.getFieldType(keyField);
    BFacets keyFacets = schema.getFieldFacets(keyField);
    if (null == keyType)
    {
      return;
    }

    String note = "";
    if (null != keyFacets)
    {
      try
      {
        note = keyFacets.toString(keyFacets);
      }
      catch (RuntimeException re)
      {
        log.log(Level.SEVERE, re.getMessage(), re);
      }
    }
    BConfigItem keyElement =
        new BTerminalConfig(keyField, keyType.toString(), note);
    addConfig(keyElement, EMPTY_COMMANDS);
  }

  private void loadMappingConfigs()
  {
    addedMappings.clear();

    mappings.lease();
    BFunctionMapping[] savedMappings = (BFunctionMapping[])mappings.getChildren(BFunctionMapping.class);
    for (BFunctionMapping mapping : savedMappings)
    {
      mapping.lease();
      addFunctionMappingConfig(mapping);
    }
  }

  private void addFunctionMappingConfig(BFunctionMapping mapping)
  {
    String descName = mapping.getOutputField();
    if (!addedMappings.contains(descName))
    {
      BFunctionMappingConf descConf = new BFunctionMappingConf(mapping, srcNode);
      addedMappings.add(descName);
      rows.add(descConf);
      BLink link = linkTo(descConf, BConfigItem.modified, setModified);
      confModifiedLinks.add(link);
      Command[] commands = new Command[]{
          new EditFunctionCmd(this, descConf),
          new RemoveFunctionCmd(this, descConf)
      };
      addConfig(descConf, commands);
    }
  }

  /**
   * Post the current rows to a new function map. The units
   * normalization logic here is an attempt to determine
   * if the source fields belonging to a single function
   * mapping have common units.
   *
   * @return mapping instance based on the final contents
   * of the rows list. Note that this mapping instance
   * is also the object initially passed to this widget.
   */
  public BFunctionMap saveMappings()
    throws Exception
  {
    mappings.removeAll();
    for (BConfigItem item : rows)
    {
      BFunctionMappingConf conf = (BFunctionMappingConf)item;
      BFunctionMapping mapping = conf.saveMapping();

      // try to determine units from the source fields
      // in the absence of a units facet.
      normalizeUnits(mapping);

      mappings.add(null, mapping.newCopy(true));
    }
    return mappings;
  }

  private void normalizeUnits(BFunctionMapping mapping)
  {
    mapping.lease();
    BFacets facets = mapping.getFacets();
    BUnit unitFacets = (BUnit)facets.get("units", BUnit.DEFAULT);
    if (unitFacets != BUnit.DEFAULT)
    {
      return;
    }

    BUnit commonUnit = BUnit.DEFAULT;
    BGraphNode[] sources = srcNode.getSources();
    String[] inputFields = mapping.getArgumentFields();
    for (String fieldName : inputFields)
    {
      String[] split = TextUtil.split(fieldName, '.');
      String srcName = split[0];
      BSeriesSchema srcSchema = null;
      // identify the source schema object (if any exists).
      for (BGraphNode source : sources)
      {
        if (source.getName().equals(srcName))
        {
          srcSchema = source.getSchema();
          break;
        }
      }

      // look for units facets on the source field.
      if (null != srcSchema)
      {
        srcSchema.lease();
        BFacets fieldFacets = srcSchema.getFieldFacets(fieldName.substring(fieldName.indexOf('.') + 1));
        BUnit fieldUnits = (null == fieldFacets) ? BUnit.DEFAULT : (BUnit)fieldFacets.get("units", BUnit.DEFAULT);
        if (fieldUnits != BUnit.DEFAULT)
        {
          if (commonUnit == BUnit.DEFAULT)
          {
            commonUnit = fieldUnits;
          }
          else if (commonUnit != fieldUnits)
          {
            // multiple explicit units on the source fields
            // are not supported.
            return;
          }
        }
      }
    }

    // if units facets were found, add them to the
    // mapping's facets.
    if (commonUnit != BUnit.DEFAULT)
    {
      facets = BFacets.make(facets, "units", commonUnit);
      mapping.setFacets(facets);
    }
  }

  public static BFunctionMap open(BWidget owner, BFunctionMap map)
    throws Exception
  {
    if (null == map)
    {
      throw new Exception("Cannot edit NULL function map.");
    }
    BFunctionMapBuilder builder = new BFunctionMapBuilder(map);
    // 3 = ok/cancel buttons, 1 = ok pressed
    int rsp = BRoundedDialog.open(owner, TITLE, builder, 3);
    if (rsp != 1)
    {
      return null;
    }
    map = builder.saveMappings();
    return map;
  }

  @Override
  public void doSetReadonly(boolean ro)
  {
    super.doSetReadonly(ro);
  }

  ////////////////////////////////////////////////////////////////
  // private inner classes
  ////////////////////////////////////////////////////////////////

  /**
   * Clicking on the add row '+' populates
   * the rows with a new mapping.
   */
  protected class AddFunctionCmd
      extends Command
  {

    public AddFunctionCmd(BWidget owner)
    {
      super(owner, "");
    }

    public CommandArtifact doInvoke()
        throws Exception
    {
      BFunctionMapping mapping = BFunctionMappingConfEditor.open(getShell(), null, srcNode);
      // a mapping without input fields is not added.
      if (null != mapping &&
          mapping.getInputFields().getDynamicPropertiesArray().length > 0)
      {
        addFunctionMappingConfig(mapping);
        setModified();
      }

      return null;
    }

    public BImage getIcon()
    {
      return BFunctionMapBuilder.addIcon;
    }
  }

  protected class RemoveFunctionCmd
      extends Command
  {
    private final BFunctionMappingConf conf;

    public RemoveFunctionCmd(BWidget owner, BFunctionMappingConf conf)
    {
      super(owner, "");
      this.conf = conf;
    }

    public CommandArtifact doInvoke()
        throws Exception
    {
      rows.remove(conf);
      addedMappings.remove(conf.getOutputField());
      setModified();
      removeConfig(conf);
      return null;
    }

    public BImage getIcon()
    {
      return BFunctionMapBuilder.minusIcon;
    }
  }

  protected class EditFunctionCmd extends Command
  {
    BFunctionMappingConf conf;

    public EditFunctionCmd(BWidget owner, BFunctionMappingConf conf)
    {
      super(owner, "");
      this.conf = conf;
    }

    public BImage getIcon()
    {
      return BConfigEditor.editIcon;
    }

    public CommandArtifact doInvoke()
    {
      String oldName = conf.getOutputField();
      try
      {
        BFunctionMapping mapping =
            BFunctionMappingConfEditor.open(getShell(), conf.saveMapping(), srcNode);
        if (null != mapping)
        {
          addedMappings.remove(oldName);
          conf.setFunctionMapping(mapping);
          addedMappings.add(mapping.getOutputField());
        }
      }
      catch (Exception e)
      {
        throw new BajaRuntimeException(e.getMessage());
      }
      return null;
    }

  }

  /**
   * Clicking on the populate defaults button populates
   * the rows with default mappings for the first source
   * of the node.
   */
  protected class PopulateDefaultsCmd
    extends  Command
  {
    public PopulateDefaultsCmd(BWidget owner)
    {
      super(owner, "");
    }

    public BImage getIcon()
    {
      return BConfigEditor.populateDefaults;
    }

    public CommandArtifact doInvoke()
      throws Exception
    {
      BGraphNode[] sources = srcNode.getSources();
      if (sources.length == 0)
      {
        return null;
      }

      // get the schema (assuming only one input schema for now)
      BSeriesSchema srcSchema = sources[0].getSchema();
      srcSchema.lease();
      String seriesName = sources[0].getName();
      String[] inputFields = srcSchema.getFieldNames();

      // when the current graph node is a rollup node,
      // set the default rollup function to average.
      BTypeSpec defaultFunctionType = BPassThrough.TYPE.getTypeSpec();
      if (srcNode instanceof BRollupNode)
      {
        defaultFunctionType = BFindAverage.TYPE.getTypeSpec();
      }

      // build the default mappings.
      addDefaultFunctions(srcSchema, defaultFunctionType, seriesName, inputFields);

      // get all functions
      List<BTransformFunction> functions = BTransformFunction.getAllFunctions();
      for (BTransformFunction function : functions)
      {
        // skip pass through group
        if (function.getType().is(BPassThrough.TYPE))
        {
          continue;
        }

        // get the argument types
        Type[] argumentTypes = function.getArgumentTypes();
        String functionName = function.getFunctionName();
        BFunctionMapping mapping = new BFunctionMapping();
        BVector vector = new BVector();

        // if all matching input fields share the same facets,
        // use them for the output.
        Set<BFacets> inputFacets = new HashSet<>();
        for (String fieldName : inputFields)
        {
          BTypeSpec fieldType = srcSchema.getFieldType(fieldName);
          BFacets fieldFacets = srcSchema.getFieldFacets(fieldName);
          TypeInfo typeInfo = fieldType.getTypeInfo();

          for (Type argumentType : argumentTypes)
          {
            if (typeInfo.is(argumentType))
            {
              inputFacets.add(fieldFacets);
              vector.add(null, BString.make(seriesName + "." + fieldName));
              break;
            }
          }
        }
        if (vector.getPropertiesArray().length == 0)
        {
          continue;
        }

        mapping.setInputFields(vector);
        mapping.setFunctionTypeSpec(function.getType().getTypeSpec());
        // escape the function name so it is a valid slot name.
        mapping.setOutputField(EscUtil.slot.escape(functionName));

        if (inputFacets.size() == 1)
        {
          Iterator<BFacets> facetsIt = inputFacets.iterator();
          BFacets facets = facetsIt.next();
          mapping.setFacets(facets);
        }
        addFunctionMappingConfig(mapping);
      }
      setModified();
      return null;
    }

    /**
     * add default function mappings for all fields
     * except the key field.
     *
     * @param srcSchema  the source schema for the mappings.
     * @param functionType the function type.
     * @param seriesName the name of the source series.
     * @param inputFields the names of the fields in the source series.
     */
    private void addDefaultFunctions(BSeriesSchema srcSchema,
                                     BTypeSpec functionType,
                                     String seriesName,
                                     String[] inputFields)
    {
      String keyField = srcSchema.getKeyField();
      for (String inputField : inputFields)
      {
        String fieldName = inputField;
        if (!fieldName.equals(keyField))
        {
          BFunctionMapping mapping = new BFunctionMapping();
          BVector vector = new BVector();
          mapping.setFunctionTypeSpec(functionType);
          vector.add(null, BString.make(seriesName + "." + fieldName));
          mapping.setInputFields(vector);
          fieldName = TextUtil.replace(fieldName, ".", "_");
          mapping.setOutputField(fieldName);
          mapping.setFacets(srcSchema.getFieldFacets(inputField));
          addFunctionMappingConfig(mapping);
        }
      }
    }
  }

  private final List<BLink> confModifiedLinks = new LinkedList<>();
  private BGraphNode srcNode;
  private BFunctionMap mappings;
  private final Set<String> addedMappings = new HashSet<>();
}
