/*
 * Builds a small station of tagged components and runs NEQL ords against it, checking which
 * components each predicate selects and in what order. It then parses query text directly to check
 * the tree that results and the syntax errors that are rejected. tagged adds a child to a parent
 * and sets its tags, and query resolves an ord and unwraps the results list of the query result.
 */
package com.tridium.neql;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.naming.SyntaxException;
import javax.baja.neql.NeqlQuery;
import javax.baja.neql.Select;
import javax.baja.neql.Traverse;
import javax.baja.query.BQueryResult;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BMarker;
import javax.baja.sys.BString;
import javax.baja.sys.BStation;
import javax.baja.sys.Sys;
import javax.baja.tag.Id;
import javax.baja.tag.Tag;

import org.junit.jupiter.api.Test;

/** NEQL: the query text parsed, and its predicate evaluated on the tags of the station's components. */
class NeqlQueryTest
{
  /**
   * Adds the new component under parent before setting its tags, so each tag goes onto a component
   * already in the tree.
   */
  static BComponent tagged(BComponent parent, String name, Tag... tags)
  {
    BComponent c = new BComponent();
    parent.add(name, c);
    for (Tag t : tags) c.tags().set(t);
    return c;
  }

  /**
   * The ord must resolve to a BQueryResult; anything else fails the cast.
   */
  static List<Object> query(String ord) { return ((BQueryResult)BOrd.make(ord).get()).getResults(); }

  @Test
  void predicatesCompareTagValuesAndCombine()
  {
    BStation station = new BStation();
    // Making this the station lets the station: ords in query resolve against it.
    Sys.setStation(station);
    BComponent a = tagged(station, "a", new Tag("hs:point", BMarker.MARKER), new Tag("hs:temp", BDouble.make(21)), new Tag("hs:dis", BString.make("Room A")));
    BComponent b = tagged(station, "b", new Tag("hs:point", BMarker.MARKER), new Tag("hs:temp", BDouble.make(25)));
    // c has point only in the n dictionary, so no hs: query selects it.
    BComponent c = tagged(station, "c", new Tag("n:point", BMarker.MARKER));

    assertEquals(List.of(a, b), query("station:|slot:/|neql:hs:point"));
    // Only b's temp of 25 is above 22; a's 21 is not.
    assertEquals(List.of(b), query("station:|slot:/|neql:select * where hs:temp > 22"));
    // a passes through temp <= 21. b fails both sides of the or: 25 > 21, and it has no dis tag.
    assertEquals(List.of(a), query("station:|slot:/|neql:hs:point and (hs:temp <= 21 or hs:dis = 'Room B')"));
    // not hs:dis holds only for a component without that tag, which leaves b.
    assertEquals(List.of(b), query("station:|slot:/|neql:hs:point and not hs:dis"));
    // a bare name matches in every dictionary, unless a namespace: ord names the default one
    assertEquals(List.of(a, b, c), query("station:|slot:/|neql:point"));
    assertEquals(List.of(c), query("station:|slot:/|namespace:n|neql:point"));
  }

  @Test
  void queriesParseIntoSelectOrTraverse()
  {
    // inbound parses to isOutbound false, and the where clause becomes the traverse's predicate.
    Traverse t = (Traverse)new NeqlQuery("traverse hs:equipRef inbound where hs:point").getAst();
    assertEquals(Id.newId("hs", "equipRef"), t.getRelationId());
    assertFalse(t.isOutbound());
    assertNotNull(t.getPredicate());
    // Without a where clause the traverse has no predicate.
    assertNull(((Traverse)new NeqlQuery("traverse hs:equipRef").getAst()).getPredicate());
    assertTrue(new NeqlQuery("where hs:site").getAst() instanceof Select);

    // Each string is either empty, ends mid-expression, leaves a parenthesis open, puts two terms
    // side by side, or starts with an operator.
    for (String bad : new String[] { "", "hs:a and", "(hs:a", "hs:a = ", "hs:a hs:b", "and" })
      assertThrows(SyntaxException.class, () -> new NeqlQuery(bad), bad);
  }
}
