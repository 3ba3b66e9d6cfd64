package com.tridium.seriestransform.px.editor.make;

import com.tridium.seriestransform.BTransformQuery;
import com.tridium.seriestransform.binding.ui.BChartDescriptor;
import com.tridium.seriestransform.binding.ui.BDescriptorsFE;
import com.tridium.seriestransform.functions.ui.BDescriptors;
import com.tridium.seriestransform.graph.BTransformGraph;
import com.tridium.seriestransform.graph.ui.BTransformQueryEditor;
import com.tridium.ui.theme.Theme;

import javax.baja.chart.binding.BColumnIdentifier;
import javax.baja.gx.BInsets;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.BIBoolean;
import javax.baja.sys.BIEnum;
import javax.baja.sys.BINumeric;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BLabelPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;
import javax.baja.workbench.CannotSaveException;

@NiagaraType
public class BChartConfigPane 
  extends BLabelPane
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BChartConfigPane.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  public BChartConfigPane()  {}
  
  public BChartConfigPane(BWidget owner, BTransformGraph graph)
  {
  
    BGridPane master = new BGridPane(1);
    master.setValign(BValign.top);
    master.setHalign(BHalign.left);
    master.setRowGap(15);
    
    graph.lease();
    query.setGraphOrd(graph.getSlotPathOrd());
    
    tpe = new BTransformQueryEditor(owner);
    tpe.loadValue(query);
    
    master.add(null, tpe);
      
    autoPopulateDescriptors( graph );
    
    BGridPane yaxesPane = new BGridPane(2);
    
    yaxesFE.loadValue(descriptors);    
    yaxesPane.add(null,new BLabel(LBL_Y_AXES));
    yaxesPane.add(null,yaxesFE);
    master.add(null,yaxesPane);

    BBorderPane bp = new BBorderPane(master, BInsets.make(5, 0, 5, 5));

    final BScrollPane scroll = new BScrollPane(bp);
    scroll.setViewportBackground(Theme.pane().getControlBackground());
    setContent(scroll);
  
  }
  
  
  private void autoPopulateDescriptors( BTransformGraph graph )
  {
    graph.lease(3);
    BSeriesSchema schema = graph.getSchema();
    String[] fieldNames = schema.getFieldNames();
    for ( String name : fieldNames )      
    {
      BTypeSpec fieldType = schema.getFieldType(name);
      
      if ( fieldType.getTypeInfo().is(BINumeric.TYPE) || 
           fieldType.getTypeInfo().is(BIBoolean.TYPE) || 
           fieldType.getTypeInfo().is(BIEnum.TYPE))
      {
        BChartDescriptor cd = new BChartDescriptor();
        cd.setSeriesName(name);
        cd.setYColumn(BColumnIdentifier.makeTableColumn(name));
        descriptors.add(null, cd);
      }
    }
  }


  public String getParameters()
  {
    String s;
    try
    {
      query = (BTransformQuery)tpe.saveValue();
      s = query.getQueryParams();
    }
    catch (CannotSaveException e)
    {
      e.printStackTrace();
      s = null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      s = null;
    }
    return s;
  }


  public BDescriptors getYAxesDescriptors()
  {
    BDescriptors d;
    try
    {
      descriptors = (BDescriptors)yaxesFE.saveValue();
      d = descriptors;
    }
    catch (CannotSaveException e)
    {
      e.printStackTrace();
      d = null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      d = null;
    }
    return d;
  }


  public BTransformQuery getQuery()
  {
    return query;
  }
  

  private static final Lexicon lex = Lexicon.make(BMwTransformChart.class);
  private static final String LBL_Y_AXES = lex.getText("mwConfig.chart.yaxes");
  
  private BTransformQuery query = new BTransformQuery();
  private BTransformQueryEditor tpe;
  private final BDescriptorsFE yaxesFE = new BDescriptorsFE();
  private BDescriptors descriptors = new BDescriptors();

}
