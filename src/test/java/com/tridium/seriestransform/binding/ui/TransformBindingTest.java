package com.tridium.seriestransform.binding.ui;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.naming.BOrd;

import org.junit.jupiter.api.Test;

import com.tridium.px.editor.make.BMwActionBatch;
import com.tridium.seriestransform.BTransformQuery;
import com.tridium.seriestransform.px.editor.make.BMwActions;
import com.tridium.seriestransform.px.editor.make.BMwProperties;

/** Table and label bindings follow their transform query: its part of the binding's ord is replaced, what follows kept. */
class TransformBindingTest
{
  /**
   * Every query carries the same parameter string, so the expected ords differ only in graph and
   * tail.
   */
  private static BTransformQuery query(String graph)
  {
    BTransformQuery q = new BTransformQuery();
    q.setGraphOrd(BOrd.make(graph));
    // The parameter string appears verbatim after the "?" in the binding's ord.
    q.setQueryParams("/Graph/shift/shift=5min");
    return q;
  }

  @Test
  void bindingsTakeTheirTransformQuery()
  {
    BTransformTableBinding table = new BTransformTableBinding();
    table.setOrd(BOrd.make("station:|transform:slot:/Old|bql:select value"));
    // Setting the query rewrites the ord at once; no separate call is needed.
    table.setQuery(query("slot:/Graph"));
    // the parts before the transform part are dropped, it is replaced, those after it kept
    assertEquals("transform:slot:/Graph?/Graph/shift/shift=5min|bql:select value", table.getOrd().toString());

    BTransformLabelBinding label = new BTransformLabelBinding();
    label.setOrd(BOrd.make("station:|slot:/Data"));
    label.setQuery(query("slot:/Graph"));
    // an ord with no transform part becomes the transform query alone
    assertEquals("transform:slot:/Graph?/Graph/shift/shift=5min", label.getOrd().toString());

    // a query with no graph leaves the ord as it is
    BTransformLabelBinding none = new BTransformLabelBinding();
    none.setOrd(BOrd.make("station:|slot:/Data"));
    none.setQuery(new BTransformQuery());
    assertEquals("station:|slot:/Data", none.getOrd().toString());
  }

  @Test
  void aGraphDroppedOnAPageTakesNoActionOrPropertyBatch()
  {
    BMwActions actions = new BMwActions();
    BMwProperties properties = new BMwProperties();
    actions.load();
    properties.load();
    // Loaded with no drop, both commands stay disabled.
    assertFalse(actions.getCommand().isEnabled());
    assertFalse(properties.getCommand().isEnabled());
    // The action command gives way to the generic action batch type.
    assertEquals(BMwActionBatch.TYPE.getTypeSpec(), actions.getSuperceedingType());
  }
}
