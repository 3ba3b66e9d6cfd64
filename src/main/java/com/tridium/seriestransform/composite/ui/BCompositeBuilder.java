package com.tridium.seriestransform.composite.ui;

import com.tridium.seriestransform.composite.BCompositeMap;
import com.tridium.seriestransform.composite.BCompositeMapping;
import com.tridium.seriestransform.composite.BCompositeNode;
import com.tridium.seriestransform.graph.ui.BConfigEditor;
import com.tridium.seriestransform.graph.ui.BConfigItem;
import com.tridium.seriestransform.graph.ui.BSchemaConfigEditor;
import com.tridium.seriestransform.source.BHistorySourceNode;
import com.tridium.seriestransform.terminal.ui.BTerminalConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.logging.Level;

import javax.baja.gx.BImage;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.BFacets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BRoundedDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;

/**
 * BComposite Builder allows a User to map fields in different input tables to a single output table.
 */
@NiagaraType
public class BCompositeBuilder
  extends BSchemaConfigEditor
{
//region /Factory Methods/
////////////////////////////////////////////////////////////////
// Factory methods
////////////////////////////////////////////////////////////////

  /**
   * Open a modal dialog to configure columns for
   * the series transform.  The specified node is
   * used to obtain input column names and output column
   * names are persisted here.
   */
  public static BCompositeMap open(BWidget owner, BCompositeNode node)
  {
    return open(owner, node, false);
  }

  public static BCompositeMap open(BWidget owner, BCompositeNode node, boolean readonly)
  {
      if (null == node)
      {
          return null;
      }

      BCompositeBuilder builder = new BCompositeBuilder(node);
      builder.setReadonly(readonly);
      int result = BRoundedDialog.open(owner, node.getDisplayName(null), builder, 3);

      if (result == 2)
      {
          return null;
      }

      return builder.getCompositeMappings();
  }
//endregion

//region /Constructors/
////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

    public BCompositeBuilder()
  {
  }

  public BCompositeBuilder(BCompositeNode node)
  {
    this.srcNode = node;
    this.compositeMap = ((BCompositeNode) srcNode).getMappings();
    inputFields = getCompositeFields();
    BWidget display =
      buildTableDisplay(
        DISPLAY_HEADER,
        new Command[]{
          new PopulateDefaultsCmd(this, srcNode),
          new AddMappingCmd(this)});
    setCenter(display);

    createKeyDisplay();
    loadCompositeMaps();
  }
//endregion

  private void createKeyDisplay()
  {
    BGraphNode[] sources = srcNode.getSources();
    String keyField = null;
    BFacets keyFacets = BFacets.DEFAULT;
    for (BGraphNode src : sources)
    {
      src.lease(3);

      BSeriesSchema srcSchema = src.getSchema();
      String schemaKey = srcSchema.getKeyField();
      BFacets schemaFacets = srcSchema.getFieldFacets(schemaKey);
      if (null == keyField)
      {
        keyField = schemaKey;
        keyFacets = schemaFacets;
      }
      else if (!keyField.equals(schemaKey))
      {
        BGraphNode.log.severe(ERR_MISMATCHED_KEYS);
        // key should match
      }
      else
      {
        keyFacets = BFacets.make(keyFacets, schemaFacets);
      }
    }

    if ((keyField == null) || (outputFields.contains(keyField)))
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

    BConfigItem conf = new BTerminalConfig(keyField, keyField, note);
    outputFields.add(keyField);
    addConfig(conf, EMPTY_COMMANDS);
  }

  /**
   * Iterate over the columns of the specified table and create config
   * screens for each of them.
   */
  private void loadCompositeMaps()
  {
    compositeMap.lease(2);
    BCompositeMapping[] children = compositeMap.getChildren(BCompositeMapping.class);
    for (BCompositeMapping mapping : children)
    {
      String srcColumnName = mapping.getInputField();
      String inputCol = mapping.getSrcSeries() + "." + srcColumnName;
      String outputCol = SlotPath.unescape(mapping.getOutputField());
      BFacets fieldFacets = mapping.getFieldFacets();
      makeConfig(inputCol,outputCol,fieldFacets);
    }

    validateConfig();
  }

  private void makeConfig(String inputField, String outputField, BFacets fieldFacets)
  {
    if (null != outputField && outputFields.contains(outputField))
    {
      return;
    }

    BCompositeConfig config;
    if (null == outputField || null == inputField)
    {
      config = new BCompositeConfig(inputFields);
    }
    else
    {
      config = new BCompositeConfig(inputFields,inputField,outputField,fieldFacets);
      outputFields.add(outputField);
    }

    linkTo(config, BConfigItem.modified, setModified);

    showConfig(config);
  }

  private void showConfig(BCompositeConfig config)
  {
    rows.add(config);

    BCompositeConfig conf = config;
    addConfig(conf, new Command[]{new RemoveMappingCmd(this, config)});
  }

  private String[] getCompositeFields()
  {
    Set<String> srcFields = new HashSet<String>();
    BGraphNode[] sources = srcNode.getSources();
    for (BGraphNode src : sources)
    {
      String srcNodeName = src.getName();
      BSeriesSchema nodeSchema = src.getSchema();
      String keyField = nodeSchema.getKeyField();
      String[] fieldNames = nodeSchema.getFieldNames();
      for (String fieldName : fieldNames)
      {
        if(!fieldName.equals(keyField))
        {
          String colName = srcNodeName + "." + fieldName;
          srcFields.add(colName);
        }
      }
    }

    return srcFields.toArray(new String[]{});
  }

  public BCompositeMap getCompositeMappings()
  {
    BCompositeMap map = new BCompositeMap();
    for (BConfigItem item : rows)
    {
      BCompositeConfig config = (BCompositeConfig) item;
      String inputField = config.getInputField();
      String outputField = config.getOutputField();
      BFacets fieldFacets = config.getFieldFacets();
      String[] split = TextUtil.split(inputField, '.');
      String srcNode = null;
      if (split.length > 1)
      {
        srcNode = split[0];
        inputField = split[1];
      }
      BCompositeMapping mapping = new BCompositeMapping();
      mapping.setInputField(inputField);
      mapping.setSrcSeries(srcNode);
      mapping.setOutputField(outputField);
      mapping.setFieldFacets(fieldFacets);
      map.add(null, mapping);
    }

    return map;
  }

  public void setReadonly(boolean readonly)
  {
    this.readonly = readonly;

    for (BConfigItem item : rows)
    {
      BCompositeConfig config = (BCompositeConfig) item;
      config.setReadonly(readonly);
    }

  }

  public boolean getReadonly()
  {
    return readonly;
  }


  @Override
  public boolean doValidate()
  {
    boolean isValid = super.doValidate();
    if(isValid)
    {
      for (BConfigItem item : rows)
      {
        BCompositeConfig config = (BCompositeConfig) item;
        if (config.getInvalidSrc())
        {
          return false;
        }
      }
    }

    return isValid;
  }

  /**
   * Remove the config row from display.
   */
  private class RemoveMappingCmd
    extends Command
  {
    BCompositeConfig elem;

    public RemoveMappingCmd(BWidget owner, BCompositeConfig config)
    {
      super(owner, "");
      elem = config;
    }

    @Override
    public BImage getIcon()
    {
      return minusIcon;
    }

    @Override
    public CommandArtifact doInvoke()
    {
      rows.remove(elem);
      removeConfig(elem);
      setModified();

      String outputField = elem.getOutputField();
      outputFields.remove(outputField);

      validateConfig();
      return null;
    }
  }

  /**
   * Create a new blank config row.
   */
  private class AddMappingCmd
    extends Command
  {
    public AddMappingCmd(BWidget owner)
    {
      super(owner, "");
    }

    @Override
    public CommandArtifact doInvoke()
      throws Exception
    {
      makeConfig(null, null,BFacets.DEFAULT);
      setModified();
      return null;
    }

    @Override
    public BImage getIcon()
    {
      return addIcon;
    }
  }

  /**
   * Populate all of  the transform columns with
   * default values.
   */
  private class PopulateDefaultsCmd
    extends Command
  {
    private final BGraphNode src;

    public PopulateDefaultsCmd(BWidget owner, BGraphNode src)
    {
      super(owner, "");
      this.src = src;
    }

    @Override
    public CommandArtifact doInvoke()
    {
      Set<String> selectedFields = new HashSet<String>();
      for (BConfigItem item : rows)
      {
        BCompositeConfig config = (BCompositeConfig) item;
        String inputField = config.getInputField();
        selectedFields.add(inputField);
      }

      Map<String, BGraphNode> inputSrcNodes = new HashMap<String, BGraphNode>();
      BGraphNode[] inputSources = src.getSources();

      for (BGraphNode node : inputSources)
      {
        inputSrcNodes.put(node.getName(), node);
      }

      String[] fields = getCompositeFields();
      for(String field: fields)
      {
        if (selectedFields.contains(field))
        {
          continue;
        }

        String[] split = TextUtil.split(field, '.');
        String srcName = split[0];
        String schemaField = split[1];
        BGraphNode srcNode = inputSrcNodes.get(srcName);
        srcNode.lease();
        BSeriesSchema schema = srcNode.getSchema();
        schema.lease();
        BFacets fieldFacets = schema.getFieldFacets(schemaField);

        String defaultFieldName = Optional.ofNullable(getOrigin(srcNode, schemaField)).orElse(srcName) + "_" + schemaField;
        makeConfig(field, defaultFieldName, fieldFacets);
        setModified();
      }
      return null;
    }

    private String getOrigin(BGraphNode src, String field)
    {
      while(true)
      {
        if(src instanceof BHistorySourceNode)
        {
          BSeriesSchema schema = src.getSchema();
          if(null != schema.get(field))
          {
            return src.getName();
          }
          else
          {
            return null;
          }
        }
        else
        {
          BGraphNode[] sources = src.getSources();
          if(sources.length == 1)
          {
            src = sources[0];
          }
          else
          {
            return null;
          }
        }
      }
    }

    @Override
    public BImage getIcon()
    {
      return BConfigEditor.populateDefaults;
    }
  }

  //region /Attributes/
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
  public static final Lexicon lex = Lexicon.make(BCompositeBuilder.class);

  public static final String DISPLAY_HEADER = lex.getText( "outputSchemaEditor.schema");

  private static final String ERR_MISMATCHED_KEYS = lex.getText("fault.msg.schema.invalidkeys");

  private static final Command[] EMPTY_COMMANDS = new Command[0];

  private final Set<String> outputFields = new HashSet<String>();

  private BGraphNode srcNode;

  private String[] inputFields;

  private BCompositeMap compositeMap;

  private boolean readonly;
  //endregion

//region /TYPE/
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BCompositeBuilder.class);
//endregion

}
