/*
 * Drives the workbench query config editor without a display. It loads a query table whose query
 * reads NumericWritable rows into the editor and starts it. It then finds the editor's list
 * widgets by walking its component tree, selects the row type and its facets property, adds that
 * as a column and saves back into the table. The saved projection holds the default columns with
 * Facets placed before slotPath, and it is kept with the query.
 */
package com.tridium.queryTable;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.baja.query.BProjection;
import javax.baja.query.BProjectionColumn;
import javax.baja.query.BQuery;
import javax.baja.query.BSingleExtent;
import javax.baja.sys.BComponent;
import javax.baja.ui.list.BList;
import javax.baja.util.BTypeSpec;

import org.junit.jupiter.api.Test;

import com.tridium.queryTable.ui.BQueryTableOptions;
import com.tridium.queryTable.ui.BWbQueryConfig;

/** The workbench query config: a column picked from the row type's properties is added and saved. */
class QueryConfigTest
{
  private static void lists(BComponent c, List<BList> out)
  {
    // Walks depth first, adding each child before its own children, so the list order follows the
    // tree; the test relies on the from list coming first and the property list second.
    for (BComponent k : c.getChildComponents())
    {
      if (k instanceof BList) out.add((BList)k);
      lists(k, out);
    }
  }

  @Test
  void addAColumnOfTheRowTypeAndSaveIt() throws Exception
  {
    BQueryTable table = new BQueryTable();
    table.getQuery().from(new BSingleExtent(BTypeSpec.make("control:NumericWritable")));
    BWbQueryConfig config = new BWbQueryConfig();
    config.loadValue(table);
    config.start();

    List<BList> lists = new ArrayList<>();
    lists(config, lists);
    BList from = lists.get(0), props = lists.get(1);
    assertEquals("control:NumericWritable", from.getItem(0).toString());
    from.setSelectedIndex(0);
    for (Object item : props.getItems())
      if (((TypeSpecPath)item).path.equals("facets")) props.setSelectedItem(item);
    config.addColumn();
    config.saveValue();

    BQuery q = table.getQuery();
    // kept with the query, not in the options shared by the row type
    assertNull(BQueryTableOptions.make().getProjection(q, null));
    BProjection p = q.getProjection();
    StringBuilder cols = new StringBuilder();
    for (BProjectionColumn c : p.getProjectionColumns()) cols.append(c.getAlias()).append(';');
    // The new column takes the alias Facets and lands before the hidden slotPath column, after the
    // three visible defaults.
    assertEquals("displayName;out;toDisplayPathString;Facets;slotPath;", cols.toString());
  }
}
