package com.tridium.seriestransform.terminal.ui;

import com.tridium.fox.sys.BFoxSession;
import com.tridium.seriestransform.graph.BNodeContainer;
import com.tridium.seriestransform.graph.ui.BConfigEditor;
import com.tridium.seriestransform.terminal.BTerminalMap;
import com.tridium.seriestransform.terminal.BTerminalMapping;
import com.tridium.seriestransform.terminal.BTerminalNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.baja.gx.BImage;
import javax.baja.naming.BISession;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;
import javax.baja.util.Version;

/**
 * Widget for configuring terminal node output schemas containing
 * configs for specifying element name, type name, and location (first or last)
 */
@NiagaraType
public class BTerminalBuilder extends BConfigEditor {

  public BTerminalBuilder() {}

  /**
   * Operative constructor
   * @param node - the terminal node whose output schema is to be configured
   */
  public BTerminalBuilder(BTerminalNode node)
  {
    srcNode = node;
    srcNode.lease(2);
    fieldMap = srcNode.getMappings();
    
    // use different display header if required
    String displayHeader = DISPLAY_HEADER;
    boolean hasTerminalNodeMappings = true;

    // Remote node ver may be < required ver
    BISession s = srcNode.getSession();
    if (s instanceof BFoxSession)
    {
      BFoxSession fs = (BFoxSession)s;
      Version remoteVer = fs.getConnection().getRemoteVersion();
      if (remoteVer.compareTo(BNodeContainer.MINIMUM_NODE_MAPPINGS) < 0)
      {
        displayHeader = LEGACY_DISPLAY_HEADER;
        hasTerminalNodeMappings = false;// use source configured as mappings
      }
    }

    BWidget display = buildTableDisplay(displayHeader, null);
    setCenter(display);
    loadTerminalMaps(hasTerminalNodeMappings);
  }

  /**
   * load local maps
   */
  private void loadTerminalMaps(boolean hasTerminalNodeMappings)
  {
    fieldMap.lease();
    
    // array of mappings
    BTerminalMapping[] mappings = (BTerminalMapping[])fieldMap.getChildren(BTerminalMapping.class);
    
    // node series schema
    srcNode.lease();
    BSeriesSchema schema = srcNode.getSchema();
    schema.lease();

    if (!hasTerminalNodeMappings)  // get mappings info from config schema
    {
      // Build a TerminalMap from the node schema to obtain its mappings
      @SuppressWarnings("deprecation")
      BTerminalMap map = new BTerminalMap(schema);
      
      // Copy of the node schema, reordered below to follow the order of the mappings
      BSeriesSchema copy = (BSeriesSchema)schema.newCopy(true);
      
      BTerminalMapping[] sourceMappings = (BTerminalMapping[])map.getChildren(BTerminalMapping.class);
      
      if (sourceMappings.length > 0)
      {
        Property[] props = new Property[sourceMappings.length];
        
        for (int i=0; i<sourceMappings.length; i++)
        {
          String elementName = sourceMappings[i].getElementName();
          props[i] = copy.getProperty(elementName);
        }
        copy.reorder(props);
        
        for (int i=0; i<sourceMappings.length; i++)
        {
          BTerminalMapping mapping = sourceMappings[i];
          
          makeNodeSchemaRows(schema,
              mapping,
              i, sourceMappings.length);
        }
      }
    }
    else
    {
      for (int i=0; i<mappings.length; i++)
      {
        BTerminalMapping mapping = mappings[i];
        
        makeNodeSchemaRows(schema,
            mapping,
            i, mappings.length);
      }
    }
  }  

  /**
   * make and add rows for configuring terminal node output schema
   */
  private void makeNodeSchemaRows(BSeriesSchema schema,
      BTerminalMapping mapping,
      int position, int terminalMapCount)
  {
    mapping.lease();
    String elementName = mapping.getElementName();
    String typeName = mapping.getTypeName();
    BFacets fieldFacets = schema.getFieldFacets(elementName);
    String facetStr = "";
    try
    {
      facetStr = fieldFacets.toString(fieldFacets);
    }
    catch (RuntimeException re)
    {
      log.log(Level.SEVERE, "Failed to obtain facets String (" + re + ")", re);
    }
    
    if (position == FIRST)
    {
      makeConfig(elementName,
          typeName,
          facetStr, FIRST);
    }
    else if (position == terminalMapCount - 1)
    {
      makeConfig(elementName,
          typeName,
          facetStr, LAST);
    }
    else
    {
      makeConfig(elementName,
          typeName,
          facetStr);
    }
  }
  
  private void makeConfig(String elementName, String typeName, String facetDesc)
  {
    makeConfig(elementName, typeName, facetDesc, -1);
  }

  /**
   * Make configs and add rows to tableDisplay
   */
  private void makeConfig(String elementName, String typeName, String facetDesc, int pos)
  {
    BTerminalConfig config = new BTerminalConfig(elementName, typeName, facetDesc);
    showConfig(config, pos);
  }

  /**
   * Adds the config as a row in tableDisplay with its move commands,
   * disabling the command that cannot apply to the first or last row
   */
  private void showConfig(BTerminalConfig config, int pos)
  {
    rows.add(config);

    Command downCmd = new MoveElementDownCmd(this, config);
    Command upCmd = new MoveElementUpCmd(this, config);
    switch (pos){
    case FIRST:
      upCmd.setEnabled(false);
    break;
    case LAST:
     downCmd.setEnabled(false);
    break;
    }

    // add row
    addConfig(config, new Command[]{downCmd, upCmd});
  }

  /**
   * Get BTerminalMap of mappings constructed using user-configured mappings
   */
  public BTerminalMap getTerminalMappings()
  {
    fieldMap.removeAll();
    for (BTerminalConfig config : rows)
    {
      String elementName = config.getElementName();
      String typeName = config.getTypeName();
      BTerminalMapping mapping = new BTerminalMapping(elementName, typeName);
      fieldMap.add(null, mapping);
    }
    return fieldMap;
  }

  ///////////////////////////////////////////////////////////////////
  // Inner Classes
  ///////////////////////////////////////////////////////////////////
  /**
   * Cmd for moving row up one position
   */
  private class MoveElementUpCmd extends Command
  {
    public MoveElementUpCmd(BWidget owner, BTerminalConfig config)
    {
      super(owner, "");
      this.config = config;
    }
    public CommandArtifact doInvoke() throws Exception
    {
      int targetIndex = rows.indexOf(config);
      if ((targetIndex == 0) || (targetIndex == -1))
      {
        return null;
      }
      List<BTerminalMapping> mappingList = Arrays.asList(((BTerminalMapping[])fieldMap.getChildren(BTerminalMapping.class)));
      
      // row has no corresponding mapping
      if (targetIndex >= mappingList.size())
      {
        return null;
      }

      // swap mapping position
      BTerminalMapping t = mappingList.get(targetIndex);
      mappingList.set(targetIndex, mappingList.get(targetIndex-1));
      mappingList.set(targetIndex-1, t);
            
      fieldMap.removeAll();
      fieldMap = new BTerminalMap(mappingList);
      
      // swap labels of row items
      BTerminalConfig item = rows.get(targetIndex - 1);
      String elementName = config.getElementName();
      String typeName = config.getTypeName();
      String facetDesc = config.getFacetDesc();
      config.setLabels(item.getElementName(),
          item.getTypeName(),
          item.getFacetDesc());
      
      item.setLabels(elementName, typeName, facetDesc);
      setModified();
      return null;
    }
    public BImage getIcon() { return BConfigEditor.moveUpIcon; }
    
    BTerminalConfig config;
  }
  
  /*-
   * Cmd for moving row down one position
   */
  private class MoveElementDownCmd extends Command
  {
    /**
     * Creates the command for the given owner and row config
     */
    public MoveElementDownCmd(BWidget owner, BTerminalConfig config)
    {
      super(owner, "");
      this.config = config;
    }
    
    /**
     * Swaps the row with the one below it
     */
    public CommandArtifact doInvoke() throws Exception
    {
      int targetIndex = rows.indexOf(config);
      if ((targetIndex == rows.size()-1) || (targetIndex == -1)){
        return null;
      }

      // row has no corresponding mapping
      List<BTerminalMapping> l = Arrays.asList(((BTerminalMapping[])fieldMap.getChildren(BTerminalMapping.class)));
      if (targetIndex < 0 || targetIndex >= l.size())
      {
        return null;
      }
      BTerminalMapping t = l.get(targetIndex);
      l.set(targetIndex, l.get(targetIndex+1));
      l.set(targetIndex+1, t);
      
      fieldMap.removeAll();
      fieldMap = new BTerminalMap(l);
      
      // swap labels per row items
      BTerminalConfig item = rows.get(targetIndex + 1);
      String elementName = config.getElementName();
      String typeName = config.getTypeName();
      String facetDesc = config.getFacetDesc();
      config.setLabels(item.getElementName(),
          item.getTypeName(),
          item.getFacetDesc());
      
      item.setLabels(elementName, typeName, facetDesc);
      setModified();
      return null;
    }
    
    /**
     * Proxies the icon defined for this command
     */
    public BImage getIcon() { return BConfigEditor.moveDownIcon; }
    
    /**
     * Reference to the row config to move in this command
     */
    BTerminalConfig config;
  }
  
  ///////////////////////////////////////////////////////////////////
  // Fields
  ///////////////////////////////////////////////////////////////////
  /**
   * row positions
   */
  private static final int FIRST = 0;
  private static final int LAST = 1;
  
  private final List<BTerminalConfig> rows = new ArrayList<>();
  private BTerminalNode srcNode;
  private BTerminalMap fieldMap;

  public static final Lexicon lex = Lexicon.make(BTerminalBuilder.class);
  public static final String DISPLAY_HEADER = lex.getText("outputSchemaEditor.schema");
  public static final String LEGACY_DISPLAY_HEADER = lex.getText("outputSchemaEditor.schemaForLegacyVersions");

////////////////////////////////////////////////////////////////
//Type
////////////////////////////////////////////////////////////////
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
public static final Type TYPE = Sys.loadType(BTerminalBuilder.class);

}
