package com.tridium.seriestransform.scale.ui;

import com.tridium.seriestransform.scale.BScaleFactor;
import com.tridium.seriestransform.scale.BScaleFactors;
import com.tridium.workbench.fieldeditors.BDialogFE;

import java.util.LinkedList;
import java.util.List;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPermissions;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;
import javax.baja.util.Lexicon;

/**
 * Field editor showing the input field names and factors of a
 * BScaleFactors in a table, with a button to edit them in a dialog.
 */
@NiagaraType(
   agent = @AgentOn( types = "seriesTransform:ScaleFactors" )
)
public class BScaleFactorsFE extends BDialogFE
{
  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType( BScaleFactorsFE.class );
  
  public BScaleFactorsFE()
  {
    display = new BTable( new Model() );
    BScrollPane scroll = new BScrollPane( display );
    
    BConstrainedPane pane = new BConstrainedPane( scroll );
    pane.setMinHeight( 100.0 );
    pane.setMinWidth( 200.0 );
    
    BGridPane main = new BGridPane( 2 );
    main.add( null, pane );
    main.add( null, getEditButton() );
    
    setContent( main );

  }


  
  @Override 
  protected void doLoadValue( BObject value, Context cx )
      throws Exception
  {
    factors = (BScaleFactors) value;
    BPermissions perm = factors.getPermissions( cx );
    setReadonly( !perm.hasOperatorWrite() );
    
    rows.clear();
    BScaleFactor[] children = factors.getChildren( BScaleFactor.class );
    for( BScaleFactor factor : children )
    {
      factor.lease();
      Row row = new Row( factor.getInputFieldName(), factor.getFactor() );
      rows.add( row );
    }
    display.getModel().updateTable();
    repaint();
  }



  @Override
  protected BObject doSaveValue( BObject value, Context cx )
      throws Exception
  {
    return factors;
  }

  @Override
  protected void doSetReadonly( boolean readonly )
  {
    getEditButton().setVisible( !readonly );
  }

  
  
  @Override
  public void doEditPressed()
  {
    try
    {
      BScaleFactors scaleFactors = BScaleFactorsEditor.open( this, factors );
      if( null != scaleFactors )
      {
        factors = scaleFactors;
        doLoadValue( factors, getCurrentContext() );
        setModified();
      }
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }



  ////////////////////////////////////////////////////////
  // Inner Classes
  ////////////////////////////////////////////////////////

  private class Model extends TableModel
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
        case FIELD: return COL_FIELD;
        case VALUE: return COL_VALUE;
        default: return null;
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
      if( row < rows.size() )
      {
        Row data = rows.get( row );
        switch( col )
        {
          case FIELD: return data.fieldName;
          case VALUE: return data.value;
        }
      }
      return null;
    }
    
  }
  
  private static class Row
  {
    public Row( String fieldName, double value )
    {
      this.fieldName = fieldName;
      this.value = value;
    }
    
    public String fieldName;
    public double value;
  }
  
  private static final Lexicon lex = Lexicon.make( BScaleFactorsFE.class );
  
  private static final String COL_FIELD = lex.getText( "scalefactors.fieldname" );
  private static final String COL_VALUE = lex.getText( "scalefactors.value" );
  private static final int FIELD = 0;
  private static final int VALUE = 1;
  
  private final BTable display;
  private BScaleFactors factors;
  private final List<Row> rows = new LinkedList<Row>();
}
