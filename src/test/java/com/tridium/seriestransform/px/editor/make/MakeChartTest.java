package com.tridium.seriestransform.px.editor.make;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.chart.BChartPane;
import javax.baja.chart.BLineChart;
import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Launcher;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.view.BWbView;

import org.junit.jupiter.api.Test;

import com.tridium.px.editor.make.BMakeWidget;
import com.tridium.px.editor.make.WidgetCopier;
import com.tridium.queryTable.BQueryTable;
import com.tridium.seriestransform.binding.ui.BChartDescriptor;
import com.tridium.seriestransform.binding.ui.BTransformChartBindingCollection;
import com.tridium.seriestransform.binding.ui.BTransformLabelBinding;

/** A transform graph dropped on a Px page made into a chart (a line chart bound to a transform query of the graph), a workbench view or a bound label. */
class MakeChartTest
{
  @Test
  void droppedGraphBecomesALineChartOfItsNumericFieldsAViewOrALabel() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    assertEquals(0, l.run(new StringReader(
      "add /Graph com.tridium.seriestransform.graph.BTransformGraph\n" +
      "add /Graph/src com.tridium.seriestransform.source.BHistorySourceNode\n" +
      "add /Graph/src/srcSchema/value javax.baja.util.BTypeSpec\n" +
      "set /Graph/src/srcSchema.value baja:Double\n" +
      "add /Graph/src/srcSchema/label javax.baja.util.BTypeSpec\n" +
      "set /Graph/src/srcSchema.label baja:String\n" +
      "add /Graph/out com.tridium.seriestransform.terminal.BTerminalNode\n" +
      "add /Graph/out/in javax.baja.sys.BLink\n" +
      "set /Graph/out.in.sourceOrd station:|slot:/Graph/src\n" +
      "add /Graph2 com.tridium.seriestransform.graph.BTransformGraph\n")), buf.toString("UTF-8"));
    BObject graph = l.getStation().get("Graph");

    // only a drop of transform graphs enables the command
    BMwTransformChart mw = new BMwTransformChart();
    mw.setMakeWidget(new BMakeWidget(new BObject[] { BString.make("x") }, new BOrd[] { BOrd.make("slot:/x") }, null));
    mw.load();
    assertFalse(mw.getCommand().isEnabled());

    mw = new BMwTransformChart();
    mw.setMakeWidget(new BMakeWidget(new BObject[] { graph }, new BOrd[] { BOrd.make("station:|slot:/Graph") }, null));
    mw.load();
    assertTrue(mw.getCommand().isEnabled());
    BWidget[] made = mw.makePxWidgets(new WidgetCopier());
    BChartPane pane = (BChartPane)made[0];
    assertEquals("/Graph", pane.getHeader().getTitle());
    BTransformChartBindingCollection b = pane.getChildren(BLineChart.class)[0].getChildren(BTransformChartBindingCollection.class)[0];
    assertEquals("station:|slot:/Graph", b.getOrd().toString());
    assertEquals("slot:/Graph", b.getQuery().getGraphOrd().toString());
    BChartDescriptor[] series = b.getYAxesDescriptors().getChildren(BChartDescriptor.class);
    assertEquals(1, series.length, "the numeric field only");
    assertEquals("value", series[0].getSeriesName());

    // a graph shows as the views of a data table: none here, so no workbench view is offered
    BMwTransformWbView wb = new BMwTransformWbView();
    wb.setMakeWidget(new BMakeWidget(new BObject[] { graph }, new BOrd[] { BOrd.make("station:|slot:/Graph") }, null));
    wb.load();
    assertFalse(wb.getCommand().isEnabled());
    // an object with a view: the view is made, bound to the transform of the object's ord
    wb.setMakeWidget(new BMakeWidget(new BObject[] { new BQueryTable() }, new BOrd[] { BOrd.make("station:|slot:/Table") }, null));
    wb.load();
    assertTrue(wb.getCommand().isEnabled());
    BWidget view = wb.makePxWidgets(new WidgetCopier())[0];
    // one of the table's workbench views (the views are gathered in no order)
    assertTrue(view instanceof BWbView, String.valueOf(view));
    assertEquals("station:|slot:/Table|transform:", view.getBindings()[0].getOrd().toString());

    // a bound label: its transform label binding takes the query of the graph and the cell it shows
    // (its query editor finds the graph through the workbench the Px editor is in)
    BLabel editor = new BLabel();
    BWbShell shell = new BWbShell() {};
    shell.setContent(editor);
    shell.hyperlink(BOrd.make("station:|slot:/Graph"));
    BMwTransformBoundLabel label = new BMwTransformBoundLabel();
    label.setMakeWidget(new BMakeWidget(new BObject[] { graph }, new BOrd[] { BOrd.make("station:|slot:/Graph") }, editor));
    label.load();
    BTransformLabelBinding lb = (BTransformLabelBinding)label.makePxWidgets(new WidgetCopier())[0].getBindings()[0];
    assertEquals("transform:slot:/Graph|cell:0,0", lb.getOrd().toString());
    assertEquals("slot:/Graph", lb.getQuery().getGraphOrd().toString());

    // two graphs dropped: each label takes the query of its own graph's tab
    label = new BMwTransformBoundLabel();
    label.setMakeWidget(new BMakeWidget(new BObject[] { graph, l.getStation().get("Graph2") },
      new BOrd[] { BOrd.make("station:|slot:/Graph"), BOrd.make("station:|slot:/Graph2") }, editor));
    label.load();
    BWidget[] labels = label.makePxWidgets(new WidgetCopier());
    assertEquals("slot:/Graph", ((BTransformLabelBinding)labels[0].getBindings()[0]).getQuery().getGraphOrd().toString());
    assertEquals("slot:/Graph2", ((BTransformLabelBinding)labels[1].getBindings()[0]).getQuery().getGraphOrd().toString());
  }
}
