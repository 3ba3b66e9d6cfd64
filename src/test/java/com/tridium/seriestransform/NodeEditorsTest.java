/*
 * Tests the property editors of the scale and BQL filter nodes. Each test builds a small transform
 * graph through Launcher commands, starts an editor and loads a node into it, then edits the
 * editor's inner widgets and saves back into the node. The recursive `all` helper finds those
 * inner widgets by class and position. The last test clears the node's query after loading and
 * checks that the field editor still writes back the query it loaded.
 */
package com.tridium.seriestransform;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;

import org.junit.jupiter.api.Test;

import com.tridium.seriestransform.filter.BBqlFilterNode;
import com.tridium.seriestransform.filter.ui.BBqlFilterFE;
import com.tridium.seriestransform.filter.ui.BBqlFilterPE;
import com.tridium.seriestransform.filter.ui.BFilterMatchConfig;
import com.tridium.seriestransform.scale.BScaleFactor;
import com.tridium.seriestransform.scale.BScaleNode;
import com.tridium.seriestransform.scale.ui.BScaleFactorConfiguration;
import com.tridium.seriestransform.scale.ui.BScalePE;

/** The scale and BQL filter nodes' editors: opened on a node of a graph, edited, saved into the node. */
class NodeEditorsTest
{
  /** A history source of doubles, a scale node on it (value times 1.8) and a BQL filter node on that. */
  private static BComponent graph(String query) throws Exception
  {
    // The Launcher's console output goes to a discarded in-memory stream, so the commands print
    // nothing to the test output.
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    // Commands run in order, and each `set` addresses a slot that an earlier `add` on the same
    // path created. The scale node links to h1 and the filter links to the scale node, so data
    // flows source, scale, filter.
    for (String line : new String[] {
      "add /TG com.tridium.seriestransform.graph.BTransformGraph",
      "add /TG/h1 com.tridium.seriestransform.source.BHistorySourceNode",
      "add /TG/h1/srcSchema/value javax.baja.util.BTypeSpec",
      "set /TG/h1/srcSchema.value baja:Double",
      "add /TG/scale com.tridium.seriestransform.scale.BScaleNode",
      "add /TG/scale/in javax.baja.sys.BLink",
      "set /TG/scale.in.sourceOrd station:|slot:/TG/h1",
      "add /TG/scale/scaleFactors/toF com.tridium.seriestransform.scale.BScaleFactor",
      "set /TG/scale/scaleFactors/toF.inputFieldName value",
      "set /TG/scale/scaleFactors/toF.factor 1.8",
      "add /TG/filt com.tridium.seriestransform.filter.BBqlFilterNode",
      "add /TG/filt/in javax.baja.sys.BLink",
      "set /TG/filt.in.sourceOrd station:|slot:/TG/scale",
      "set /TG/filt.queryText " + query })
      l.exec(line);
    // Tests take the nodes they examine from the returned graph component by slot name.
    return (BComponent)l.getStation().get("TG");
  }

  @Test
  void scaleEditorSavesTheTypedFactor() throws Exception
  {
    // The query text plays no part in this test, since only the scale node is edited.
    BScaleNode node = (BScaleNode)graph("value > 50").get("scale");
    BScalePE pe = new BScalePE();
    pe.start(true);
    pe.loadValue(node, null);
    // The first `BScaleFactorConfiguration` found depth-first is the graph's single `toF` factor.
    // Its first text field holds the factor, shown as "1.8" from the `set` command in `graph`.
    BTextField factor = all(all(pe, BScaleFactorConfiguration.class).get(0), BTextField.class).get(0);
    assertEquals("1.8", factor.getText());
    factor.setText("2.5");
    // `setText` alone leaves the editor unmodified; only the fired `textModified` event below
    // marks it modified.
    assertFalse(pe.isModified());
    factor.fire(BTextField.textModified, null, null);
    assertTrue(pe.isModified(), "the factors editor's setModified reaches the node editor through its link");
    // Saving writes the edited factor into the node's `scaleFactors`. The length check of 1 shows
    // the factor is replaced, not added alongside the old one.
    pe.saveValue();

    BScaleFactor[] saved = node.getScaleFactors().getChildren(BScaleFactor.class);
    assertEquals(1, saved.length);
    assertEquals("value", saved[0].getInputFieldName());
    assertEquals(2.5, saved[0].getFactor());
  }

  @Test
  void filterEditorShowsEachMatchsOperatorAndSavesThePickedOnes() throws Exception
  {
    // Two comparisons joined by "and" produce the two match rows counted below.
    BBqlFilterNode node = (BBqlFilterNode)graph("value > 50 and value < 90").get("filt");
    BBqlFilterPE pe = new BBqlFilterPE();
    pe.start(true);
    pe.loadValue(node, null);
    List<BFilterMatchConfig> rows = all(pe, BFilterMatchConfig.class);
    assertEquals(2, rows.size());
    // In each row the second drop-down (index 1) holds the operator, so "value > 50" shows ">".
    BListDropDown op = all(rows.get(0), BListDropDown.class).get(1);
    assertEquals(">", op.getSelectedItem());
    assertEquals("<", all(rows.get(1), BListDropDown.class).get(1).getSelectedItem());
    // Selects by the position of ">=" in the drop-down's list, which changes only the first row's
    // operator.
    op.select(op.getList().indexOf(">="));
    // The second row's first text field holds the compared value, so 90 becomes 80.
    all(rows.get(1), BTextField.class).get(0).setText("80");
    pe.saveValue();

    // The saved query is rebuilt from the rows. Operators come from the drop-downs, numbers are
    // written as typed Double literals ("50" becomes baja:Double '50.0'), and the rows are joined
    // with upper-case AND.
    assertEquals("value >= baja:Double '50.0' AND value < baja:Double '80.0'", node.getQueryText());
  }

  @Test
  void filterFieldEditorKeepsTheQueryThePopupEditorWrote() throws Exception
  {
    // The query is already in the form the popup editor writes, so a round trip through the field
    // editor should leave it unchanged.
    String query = "value > baja:Double '50.0' AND value < baja:Double '90.0'";
    BBqlFilterNode node = (BBqlFilterNode)graph(query).get("filt");
    BBqlFilterFE fe = new BBqlFilterFE();
    fe.start(true);
    fe.loadValue(node, null);
    // With the node's text cleared after loading, an unchanged result shows that `saveValue`
    // writes the loaded query rather than reading the node again.
    node.setQueryText("");
    fe.saveValue();
    assertEquals(query, node.getQueryText());
  }

  /**
   * Collects every widget of class `cls` in `w`'s subtree, depth-first with `w` itself first, and
   * returns an empty list when none match. Indexes such as `get(1)` in the tests depend on this
   * order.
   */
  private static <T> List<T> all(BWidget w, Class<T> cls)
  {
    List<T> out = new ArrayList<>();
    if (cls.isInstance(w)) out.add(cls.cast(w));
    for (BWidget kid : w.getChildWidgets()) out.addAll(all(kid, cls));
    return out;
  }
}
