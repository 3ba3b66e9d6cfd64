package com.tridium.seriestransform.px.editor.make;

import com.tridium.px.editor.make.BMakeWidget;
import com.tridium.px.editor.make.BMwChart;
import com.tridium.px.editor.make.WidgetCopier;
import com.tridium.seriestransform.SeriesColumn;
import com.tridium.seriestransform.binding.ui.BTransformChartBindingCollection;
import com.tridium.seriestransform.graph.BTransformGraph;
import com.tridium.util.ClassUtil;
import com.tridium.workbench.util.PropertyManager;

import javax.baja.chart.BChartPane;
import javax.baja.chart.BLineChart;
import javax.baja.chart.binding.BColumnIdentifier;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTabbedPane;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

@NiagaraType(agent = @AgentOn(types = { "seriesTransform:TransformGraph" }))
public class BMwTransformChart
  extends BMwChart
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMwTransformChart.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BMwTransformChart()
  {
    command = new BMwChart.Cmd(this);
  }

  public void load()
  {
    final BObject[] objects = mw.getDrawingObjects();
    command.setEnabled(ClassUtil.all(objects, BTransformGraph.class));
  }

  public BTypeSpec getSuperceedingType()
  {
     return BMwChart.TYPE.getTypeSpec();
  }

  public void setMakeWidget(BMakeWidget mw)
  {
    super.setMakeWidget(mw);
    final BGridPane g1 = new BGridPane(1);
    g1.setValign(BValign.top);
    g1.setHalign(BHalign.left);
    tabs.setShowSingleTab(false);
    final BConstrainedPane cp = new BConstrainedPane(tabs);
    cp.setMinWidth(500);
    cp.setMinHeight(250);
    g1.add(null, cp);

    final BObject[] objects = mw.getDrawingObjects();
    for (BObject obj : objects)
    {
      if ( obj instanceof BTransformGraph )
      {
        final BTransformGraph graph = (BTransformGraph) obj;
        final BChartConfigPane pane = new BChartConfigPane(mw.getEditor(), graph);
        pane.computePreferredSize();
        tabs.add(graph.getName(), pane);
      }
    }

    setContent(new BBorderPane(g1, BBorder.groove));
  }

  public BWidget[] makePxWidgets(WidgetCopier widgetCopier)
  {
    final BChartPane pane = new BChartPane();
    pane.setLayout(BLayout.make("0,0,200,150"));

    final BObject[] objects = mw.getDrawingObjects();
    final BOrd[] ords = mw.getOrds();
    if(objects.length == 1)
    {
      // title is the last path element of the ord
      String str = ords[0].toString();
      int ix;
      if((ix = str.lastIndexOf('|')) != -1)
      {
        str = str.substring(ix + 1);
      }
      if((ix = str.lastIndexOf(':')) != -1)
      {
        str = str.substring(ix + 1);
      }
      pane.getHeader().setTitle(str);
    }
    else
    {
      pane.getHeader().setTitle(lex.getText("chart"));
    }
    
    final BLineChart chart = new BLineChart();
    pane.add(null, chart);

    final BChartConfigPane[] children = tabs.getChildren(BChartConfigPane.class);
    for(int i = 0; i < children.length; i++)
    {
      final BChartConfigPane cp = children[i];
      final BTransformChartBindingCollection bc = new BTransformChartBindingCollection();
      chart.add(null, bc);
      bc.setOrd(ords[i]);
      bc.setQuery(cp.getQuery());
      bc.setYAxesDescriptors(cp.getYAxesDescriptors());
      bc.setXColumn(BColumnIdentifier.makeTableColumn(SeriesColumn.COL_TIMESTAMP));
    }

    return new BWidget[] { pane };
  }


  public void pickle(PropertyManager propertyManager)
  {
  }


  public void unpickle(PropertyManager propertyManager)
  {
  }


  private static final Lexicon lex = Lexicon.make(BMwTransformChart.class);

  private final BTabbedPane tabs = new BTabbedPane();
}
