package com.tridium.queryTable;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.query.BProjection;
import javax.baja.query.BQuery;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.util.BTypeSpec;

import org.junit.jupiter.api.Test;

import com.tridium.queryTable.ui.BQueryTableOptions;

/** The query table's column policy: default and hidden columns of a row type, kept per type in the options. */
class QueryUtilTest
{
  /**
   * Lists the columns in order and marks the hidden ones, so the expected strings check both order
   * and flags.
   */
  private static String columns(BQuery q)
  {
    StringBuilder s = new StringBuilder();
    BProjection p = q.getProjection();
    for (Property c : p.getPropertiesArray())
      s.append(c.getName()).append(Flags.isHidden(p, c) ? "(hidden) " : " ");
    return s.toString().trim();
  }

  @Test
  void defaultQueryOfARowTypeAndItsColumnRules()
  {
    BQuery q = QueryUtil.makeQuery(BTypeSpec.make("control:NumericWritable"));
    // slotPath is part of every default query, but hidden.
    assertEquals("displayName out toDisplayPathString slotPath(hidden)", columns(q));
    assertTrue(QueryUtil.isDefaultProjection(q));

    // a visible column asked for under a hidden one's alias unhides it; no second column
    QueryUtil.addColumn(q, TypeSpecPath.SLOT_PATH);
    assertEquals("displayName out toDisplayPathString slotPath", columns(q));

    // with every column hidden the query is rebuilt from its row type
    BProjection p = q.getProjection();
    // setFlags replaces the flags, so each column ends up with HIDDEN alone.
    for (Property c : p.getPropertiesArray()) p.setFlags(c, Flags.HIDDEN);
    QueryUtil.ensureValidQuery(q);
    assertEquals("displayName out toDisplayPathString slotPath(hidden)", columns(q));
  }

  @Test
  void optionsKeepAProjectionPerRowTypeAndDropOneAllHidden()
  {
    BQueryTable table = new BQueryTable();
    // A table with no extent still yields a working copy, with row type DEFAULT and no columns.
    BQuery working = QueryUtil.getWorkingCopy(table.getQuery(), null);
    assertEquals(BTypeSpec.DEFAULT, QueryUtil.getRowType(working));
    assertEquals(0, working.getProjection().getPropertiesArray().length);

    BQuery q = QueryUtil.makeQuery(BTypeSpec.make("control:NumericWritable"));
    BQueryTableOptions options = new BQueryTableOptions();
    // A copy, so removing "out" leaves the query's own projection untouched.
    BProjection mine = (BProjection)q.getProjection().newCopy(true);
    mine.remove("out");
    options.setProjection(q, mine, null);
    assertEquals(3, options.getProjection(q, null).getPropertiesArray().length);
    // Projections are stored per row type; another row type gets null.
    assertNull(options.getProjection(QueryUtil.makeQuery(BTypeSpec.make("control:BooleanWritable")), null));

    for (Property c : mine.getPropertiesArray()) mine.setFlags(c, Flags.HIDDEN);
    options.setProjection(q, mine, null);
    // A projection with every column hidden is not kept: storing one leaves nothing, so the lookup
    // gives null.
    assertNull(options.getProjection(q, null));
  }
}
