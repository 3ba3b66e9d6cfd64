package com.tridium.seriestransform.schema.ui;

import com.tridium.seriestransform.graph.ui.BConfigItem;
import com.tridium.seriestransform.graph.ui.BSchemaConfigEditor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.baja.data.BIDataValue;
import javax.baja.gx.BImage;
import javax.baja.history.BHistoryRecord;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BRoundedDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

/**
 * Editor for a SeriesSchema. Lets the user modify data types of the 
 * fields in a SeriesSchema, add new fields, and change the key field.
 *
 */
@NiagaraType
public class BNodeSchemaEditor
    extends BSchemaConfigEditor
{
  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType( BNodeSchemaEditor.class );

  /**
   * Opens the editor and returns the result.
   * 
   * @param owner The parent widget of the dialog box
   * @param schema The schema to open with the editor
   * 
   * @return if the dialog was not cancelled this will return the resulting BSeriesSchema,
   * otherwise null.
   */
  public static BSeriesSchema open( BWidget owner, BSeriesSchema schema )
  {
    if( null == schema )
    {
      schema = new BSeriesSchema();
    }
    BNodeSchemaEditor editor = new BNodeSchemaEditor( schema );
    int result = BRoundedDialog.open( owner, 
                                    lex.getText( TITLE ),
                                    editor,
                                    3 );
  
    // dialog cancelled
    if( result == 2 )
    {
      return null;
    }
    else
    {
      return editor.getSchema();
    }
  }
  
  public BNodeSchemaEditor()
  {
    this( new BSeriesSchema() );
  }
  
  public BNodeSchemaEditor( final BSeriesSchema schema )
  {
    BWidget schemaEditor = buildTableDisplay( DISPLAY_TITLE, 
                                              new Command[] { new AddElementCmd( this ) } );
    setCenter( schemaEditor );
    loadSchema( schema );
  }
  
  private void loadSchema( BSeriesSchema schema )
  {
    String keyField = schema.getKeyField();
    // if the key field of the schema is not set, fall back to the
    // timestamp field when the schema has one.
    if( null == keyField && null != (schema.getFieldType( 
                                   BHistoryRecord.timestamp.getName() ) ) )
    {
      keyField = BHistoryRecord.timestamp.getName();
    } 
    BFacets keyFacets = schema.getFieldFacets( keyField );
    BTypeSpec keyType = schema.getFieldType( keyField );
    if( null != keyType )
    {
      BSchemaElement keyElement = makeElementConfig( keyField, keyType, keyFacets );
      keyElement.setEnabled( false );
      addConfig( keyElement, EMPTY_COMMANDS );
      keyPresent = true;
    }
    
    String[] fieldNames = schema.getFieldNames();
    for( String fieldName : fieldNames )
    {
      BTypeSpec fieldType = schema.getFieldType( fieldName );
      BFacets fieldFacets = schema.getFieldFacets( fieldName );
      BSchemaElement slice = makeElementConfig( fieldName, fieldType, fieldFacets );
      addElementConfig( slice );
    }
  }

  public BSeriesSchema getSchema()
  {
    BSeriesSchema schema = new BSeriesSchema();
    for( BConfigItem row : rows )
    {
      BSchemaElement element = (BSchemaElement) row;
      String fieldName = element.getElementName();
      BTypeSpec spec = element.getTypeSpec();
      // Not all schemas have facets, default to BFacets.NULL
      BFacets fieldFacets = BFacets.NULL;
      try { fieldFacets = element.getFieldFacets(); } catch( Exception ignored ) { }
      if( !schema.hasField( fieldName ) )
      { 
        schema.addField( fieldName, spec, fieldFacets );
      }
    }
    return schema;
  }
  
  private BSchemaElement makeElementConfig( String elementName, BTypeSpec spec, 
                               BFacets facets )
  {
    if( null == elementName ) elementName = "";
    if( !elementName.isEmpty() && fieldNames.contains( elementName ) ) return null;
    
    BSchemaElement field;
    if( null == spec )
    {
      field = new BSchemaElement();
    }
    else
    {
      String moduleName = spec.getModuleName();
      String typeName = spec.getTypeName();
      field = new BSchemaElement( moduleName, typeName, elementName, facets );
    }
    rows.add( field );
    fieldNames.add( elementName );
    return field;
  }
  
  private void addElementConfig( BSchemaElement field )
  {
    if( field == null ) return;
    
    Command remove = new RemoveElementCmd( this, field );
    Command[] commands;
    if( !keyPresent )
    {
      Command setKey = new SetKeyCmd( this, field );
      commands = new Command[] { setKey, remove };
    }
    else
    {
      commands = new Command[] { remove };
    }
    
    addConfig( field, commands );
  }

  private class AddElementCmd extends Command
  {

    public AddElementCmd( BWidget owner )
    {
      super( owner, "" );
    }

    @Override
    public BImage getIcon()
    {
      return addIcon;
    }

    @Override
    public CommandArtifact doInvoke()
    {
      BSchemaElement field = makeElementConfig( null, null, null );
      addElementConfig( field );
      resize();
      return null;
    }
  }
  
  private class RemoveElementCmd extends Command
  {
    BWidget elem;
    public RemoveElementCmd( BWidget owner, BWidget elem )
    {
      super( owner, "" );
      this.elem = elem;
    }
    @Override
    public BImage getIcon()
    {
      return minusIcon;
    }

    @Override
    public CommandArtifact doInvoke()
    {
      rows.remove( elem );
      removeConfig( elem );
      validateConfig();
      return null;
    }
  }
  

  private class SetKeyCmd extends Command
  {

    public SetKeyCmd( BWidget owner, BSchemaElement elem )
    {
      super( owner, "" );
      this.elem = elem;
    }

    @Override
    public BImage getIcon()
    {
      return keyIcon;
    }

    /**
     * Marks this element as the primary key field and removes the
     * primary key facet from all other elements.
     */
    @Override
    public CommandArtifact doInvoke() throws Exception
    {
      BFacets fieldFacets = elem.getFieldFacets();
      BFacets key = BFacets.make( "primaryKeyField", true );
      fieldFacets = BFacets.make( fieldFacets, key );
      elem.setFieldFacets( fieldFacets );
      
      for( BConfigItem row : rows )
      {
        BSchemaElement config = (BSchemaElement) row;
        if( config.equals( elem ) )
        {
          continue;
        }
        BFacets configFacets = config.getFieldFacets();
        if( null != configFacets.get( "primaryKeyField" ) )
        {
          String[] list = configFacets.list();
          Map<String, BIDataValue> facetMap = new HashMap<String, BIDataValue>();
          for( String facetKey : list )
          {
            if( !facetKey.equals( "primaryKeyField" ) )
            {
              BObject bObject = configFacets.get( facetKey );
              if( bObject instanceof BIDataValue )
              {
                facetMap.put( facetKey, (BIDataValue) bObject );
              }
            }
          }
          BFacets newFacets = BFacets.make( facetMap );
          config.setFieldFacets( newFacets );
        }
      }
      return null;
    }

    
    private final BSchemaElement elem;
  }
  
  private static final Lexicon lex = Lexicon.make( BNodeSchemaEditor.class );
  private static final String TITLE = "nodeschemeeditor.title";
  private static final String DISPLAY_TITLE = lex.getText( "outputSchemaEditor.schema" );
  private static final Command[] EMPTY_COMMANDS = new Command[0];

  private final Set<String> fieldNames = new HashSet<String>();
  private boolean keyPresent;
}
