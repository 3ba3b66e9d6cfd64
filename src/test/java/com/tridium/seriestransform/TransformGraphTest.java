/*
 * Builds a transform graph in code by chaining a history source, a rollup with one averaging
 * function mapping, a time shift and a terminal node. Each node's `in` link points at the previous
 * node's slot path ord. The first test reads the schema the graph derives and its parameter slots,
 * then encodes values for the time shift's parameter into a `BTransformQuery` and decodes them
 * against the graph. The second test loads such a query into the query editor, checks the text it
 * shows and what `saveValue` returns.
 */
package com.tridium.seriestransform;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.baja.naming.SlotPath;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Launcher;
import javax.baja.sys.BAbsTime;
import javax.baja.naming.BOrd;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.util.BTypeSpec;

import org.junit.jupiter.api.Test;

import com.tridium.seriestransform.functions.BFindAverage;
import com.tridium.seriestransform.functions.BFunctionMapping;
import com.tridium.seriestransform.graph.BTransformGraph;
import com.tridium.seriestransform.graph.ui.BTransformQueryEditor;
import com.tridium.seriestransform.rollup.BRollupNode;
import com.tridium.seriestransform.source.BHistorySourceNode;
import com.tridium.seriestransform.terminal.BTerminalMapping;
import com.tridium.seriestransform.terminal.BTerminalNode;
import com.tridium.seriestransform.timeshift.BTimeShiftNode;

/** A graph: a history source, a rollup averaging it, a time shift, a terminal node. */
class TransformGraphTest
{
  @Test
  void schemaFlowsThroughTheNodesAndAQueryOverridesAParameter() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    l.exec("add /Graph com.tridium.seriestransform.graph.BTransformGraph");
    // The graph is created through the station so that nodes added to it get slot paths under
    // /Graph, which the links below use as their source ords.
    BTransformGraph graph = (BTransformGraph)l.getStation().get("Graph");
    BHistorySourceNode src = new BHistorySourceNode();
    // The `PRIMARY_KEY` facet marks `timestamp` as the schema's key, which `getKeyField` returns
    // further down.
    src.getSrcSchema().addField("timestamp", BAbsTime.TYPE.getTypeSpec(), BFacets.make(BSeriesSchema.PRIMARY_KEY, true));
    // `value` carries a units facet but is not in the output schema, because after the rollup only
    // the key and the mapped `avgValue` remain.
    src.getSrcSchema().addField("value", BDouble.TYPE.getTypeSpec(), BFacets.make("units", "degC"));
    // Each node is added to the graph before its `getSlotPathOrd` is used as a link source, so the
    // ord names its place under /Graph.
    graph.add("src", src);
    BRollupNode rollup = new BRollupNode();
    BFunctionMapping avg = new BFunctionMapping();
    avg.setOutputField("avgValue");
    avg.setFunctionTypeSpec(BFindAverage.TYPE.getTypeSpec());
    rollup.getFunctionMap().add("avg", avg);
    graph.add("rollup", rollup);
    // The link names only the upstream node's ord, with empty slot names.
    rollup.add("in", new BLink(src.getSlotPathOrd(), "", "", true));
    BTimeShiftNode shift = new BTimeShiftNode();
    graph.add("shift", shift);
    shift.add("in", new BLink(rollup.getSlotPathOrd(), "", "", true));
    BTerminalNode out = new BTerminalNode();
    // A null name lets the mappings container choose the slot name; the mapping keeps `avgValue`
    // as a Double.
    out.getMappings().add(null, new BTerminalMapping("avgValue", "baja:Double"));
    graph.add("out", out);
    out.add("in", new BLink(shift.getSlotPathOrd(), "", "", true));

    // the rollup keeps the key and yields its mapped field; the terminal puts its mapped field first
    BSeriesSchema schema = graph.getSchema();
    assertEquals("timestamp", schema.getKeyField());
    // Only the first two dynamic property names are compared, so this checks their order: the
    // mapped `avgValue` before the key `timestamp`.
    assertArrayEquals(new String[] { "avgValue", "timestamp" }, new String[] { schema.getDynamicPropertiesArray()[0].getName(), schema.getDynamicPropertiesArray()[1].getName() });
    // The rollup reports its input fields prefixed with the upstream node's slot name, for example
    // "src.value".
    assertArrayEquals(new String[] { "src.timestamp", "src.value" }, rollup.getSrcFieldNames());

    // the time shift's shift is a parameter; a query gives it a value, decoded as a rel time
    SlotPath shiftPath = new SlotPath("/Graph/shift/shift");
    // Parameter slots are matched by slot path, here the time shift node's `shift` property.
    assertTrue(java.util.Arrays.stream(graph.getParameterSlots()).anyMatch(p -> p.getSlotPath().equals(shiftPath)));
    BTransformQuery query = new BTransformQuery();
    query.setGraphOrd(graph.getSlotPathOrd());
    query.encodeParameter(shiftPath, BRelTime.makeMinutes(5));
    // A second encoding for the same path replaces the first. Decoding therefore yields 10 minutes
    // and only one entry.
    query.encodeParameter(shiftPath, BRelTime.makeMinutes(10));
    assertEquals(BRelTime.makeMinutes(10), query.decodeQueryParameters(graph).get(shiftPath));
    assertEquals(1, query.decodeQueryParameters(graph).size());
    // The query's text form is the transform scheme, the graph ord, then "?" and path=value pairs.
    assertTrue(query.toString().startsWith("transform:slot:/Graph?/Graph/shift/shift="), query.toString());
  }

  @Test
  void queryEditorListsTheGraphsParametersWithTheQuerysValuesAndKeepsThemOnSave() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    l.exec("add /Graph com.tridium.seriestransform.graph.BTransformGraph");
    l.exec("add /Graph/shift com.tridium.seriestransform.timeshift.BTimeShiftNode");
    // The node's own value of 15 minutes differs from the query's 5 minutes, so the editor's text
    // shows which of the two it displays.
    l.exec("set /Graph/shift.shift 15min");
    BTransformQuery query = new BTransformQuery();
    query.setGraphOrd(BOrd.make("slot:/Graph"));
    query.encodeParameter(new SlotPath("/Graph/shift/shift"), BRelTime.makeMinutes(5));

    BTransformQueryEditor editor = new BTransformQueryEditor(new BLabel(), BOrd.make("station:"));
    editor.loadValue(query, null);
    // `dump` renders the editor's widget tree as text for the assertion, and that text doubles as
    // the failure message.
    String shown = BWidget.dump(editor);
    // The text field shows the query's 5 minutes as 300000ms rather than the node's 15 minutes.
    // The label names the parameter by its path below the graph.
    assertTrue(shown.contains("Label \"shift/shift\"") && shown.contains("TextField \"300000ms\""), shown);

    BTransformQuery saved = (BTransformQuery)editor.saveValue();
    // The saved query still decodes to 5 minutes when checked against the graph in the station.
    assertEquals(BRelTime.makeMinutes(5), saved.decodeQueryParameters((BTransformGraph)l.getStation().get("Graph")).get(new SlotPath("/Graph/shift/shift")));
  }
}
