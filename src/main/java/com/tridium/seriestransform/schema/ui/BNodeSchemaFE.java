package com.tridium.seriestransform.schema.ui;

import com.tridium.seriestransform.graph.BNodeContainer;
import com.tridium.workbench.fieldeditors.BDialogFE;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPermissions;
import javax.baja.seriestransform.exceptions.SchemaException;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BRoundedDialog;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

@NiagaraType(
   agent = @AgentOn( types = "seriesTransform:SeriesSchema" )
)
@NiagaraAction( 
 name = "loadFromSource", 
 parameterType = "BOrd", 
 defaultValue = "BOrd.NULL"
)
public class BNodeSchemaFE extends BDialogFE
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Action "loadFromSource"

  /**
   * Slot for the <code>loadFromSource</code> action.
   * @see com.tridium.seriestransform.schema.ui.BNodeSchemaFE#loadFromSource(BOrd parameter)
   */
  @Generated
  public static final Action loadFromSource = newAction(0, BOrd.NULL, null);

  /**
   * Invoke the <code>loadFromSource</code> action.
   * @see com.tridium.seriestransform.schema.ui.BNodeSchemaFE#loadFromSource
   */
  @Generated
  public void loadFromSource( BOrd parameter ) { invoke(loadFromSource, parameter, null); }

  //endregion Action "loadFromSource"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNodeSchemaFE.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BNodeSchemaFE()
  {
    display = new BTable( new Model() );
    BScrollPane scroll = new BScrollPane( display );
    scroll.setVpolicy( BScrollBarPolicy.asNeeded );

    BConstrainedPane pane = new BConstrainedPane( scroll );
    pane.setMinHeight( 100.0 );
    pane.setMinWidth( 200.0 );

    BFlowPane flow = new BFlowPane();
    flow.add( null, pane );
    flow.add( null, getEditButton() );

    setContent( flow );


  }

  @Override
  protected void doLoadValue( BObject value, Context context )
      throws Exception
  {
    schema = (BSeriesSchema) value;
    BPermissions permissions = schema.getPermissions( context );
    setReadonly( !permissions.hasOperatorWrite() );
    schema.lease();

    rows.clear();
    Property[] properties = schema.getDynamicPropertiesArray();
    for( Property p : properties )
    {
      String name = p.getName();
      BValue v = schema.get( p );
      SchemaRecord r = new SchemaRecord( name, v.toString() );
      rows.add( r );
    }
    display.getModel().updateTable();
  }

  @Override
  protected BObject doSaveValue( BObject value, Context cx )
      throws Exception
  {
    return schema;
  }


  @Override
  protected void doSetReadonly( boolean readonly )
  {
    this.readonly = readonly;
    updateEditButtonDisplay();
  }


  private void updateEditButtonDisplay()
  {
    boolean displayButton =  !readonly && srcOrd == BOrd.DEFAULT;
    getEditButton().setVisible( displayButton );
  }

  /**
   * Shows the dialog which edits the schema contained in this
   * FieldEditor.
   */
  @Override
  public void doEditPressed()
  {
    final BNodeSchemaEditor editor = new BNodeSchemaEditor( schema );

    final Context cx = getCurrentContext();

    int result = BRoundedDialog.open( this,
                                             lex.getText( TITLE ),
                                             editor,
                                             3 );
    // dialog confirmed
    if( result == 1 )
    {  
      BSeriesSchema sch = editor.getSchema();
      schema.removeAll();
      String[] fieldNames = sch.getFieldNames();
      for( String fieldName : fieldNames )
      {
        BTypeSpec fieldType = sch.getFieldType( fieldName );
        BFacets fieldFacets = sch.getFieldFacets( fieldName );
        if( !schema.hasField( fieldName ) )
        { 
          schema.addField( fieldName, fieldType, fieldFacets );
        }
      }
      loadValue( schema, cx );
      setModified();
      BComplex parent = schema.getParent();
      while( null != parent && !( parent instanceof BNodeContainer ) )
      {
        parent = parent.getParent();
      }
      if( parent instanceof BNodeContainer )
      {
        ( (BNodeContainer) parent ).forceSchemaCheck();
      }
    }
  }

   /**
    * Handler for the loadFromSource action, expects a parameter
    * of type BOrd to the source of the fields.
    */
   public void doLoadFromSource( BOrd srcOrd )
   {
     BObject src = null;
     this.srcOrd = srcOrd;
     updateEditButtonDisplay();
     
     if( srcOrd != BOrd.NULL )
     {
       src = srcOrd.resolve( schema ).get();
     }
     if( null == src ) return;
     
     try
     {
        schema.loadSchema( src );
     }
     catch( SchemaException e )
     {
       throw new BajaRuntimeException( e.getMessage() );
     }
     loadValue( schema, getCurrentContext() );
     setModified();
   }


  private static class SchemaRecord
  {
    public String colName;
    public String colType;

    public SchemaRecord( String name, String type )
    {
      colName = name;
      colType = type;
    }
  }


  private static final Lexicon lex = Lexicon.make( BNodeSchemaEditor.class );
  private static final String TITLE = "nodeschemeeditor.title";

  private static final String LEX_COL_NAME = lex.getText( "schemaeditor.colname" );
  private static final String LEX_COL_TYPE = lex.getText( "schemaeditor.coltype" );

  private static final int COL_NAME = 0;
  private static final int COL_TYPE = 1;

  private BSeriesSchema schema;
  private BOrd srcOrd = BOrd.DEFAULT;
  private boolean readonly;
  private final BTable display;
  private final List<SchemaRecord> rows = new ArrayList<SchemaRecord>();

  class Model extends TableModel
  {
    @Override
    public int getColumnCount()
    {
      return 2;
    }

    @Override
    public String getColumnName( int col )
    {
      switch( col )
      {
        case COL_NAME: return LEX_COL_NAME;
        case COL_TYPE: return LEX_COL_TYPE;
        default: return "?";
      }
    }

    @Override
    public int getRowCount()
    {
      return rows.size();
    }

    @Override
    public Object getValueAt( int row, int col )
    {
      if( row >= rows.size() ) return null;

      SchemaRecord record = rows.get( row );
      switch( col )
      {
        case COL_NAME: return record.colName;
        case COL_TYPE: return record.colType;
        default: return "?";
      }
    }

  }
}
