/*
 * Renders the browser query config's from and property panes against a working query read from the
 * HTTP session. Dynamic proxies implement only what the panes use here: the request's getSession
 * returns the session, and the session's getAttribute reads a map that holds the query under
 * working. The from pane lists the row type. Once working_from names it, the property pane lists
 * that type's properties with row ids built from type spec paths, and a selection is parsed back
 * from such an id.
 */
package com.tridium.queryTable.hx;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.query.BQuery;
import javax.baja.query.BSingleExtent;
import javax.baja.sys.BString;
import javax.baja.util.BTypeSpec;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;

import com.tridium.queryTable.BQueryTable;

/** The browser query config's panes: the row type to pick columns from, then its properties. */
class QueryConfigPanesTest
{
  private static HxOp op(BQuery working)
  {
    Map<String, Object> attrs = new HashMap<>();
    attrs.put("working", working);
    HttpSession session = (HttpSession)Proxy.newProxyInstance(QueryConfigPanesTest.class.getClassLoader(),
      new Class<?>[] { HttpSession.class }, (p, m, a) -> m.getName().equals("getAttribute") ? attrs.get(a[0]) : null);
    HttpServletRequest req = (HttpServletRequest)Proxy.newProxyInstance(QueryConfigPanesTest.class.getClassLoader(),
      new Class<?>[] { HttpServletRequest.class }, (p, m, a) -> m.getName().equals("getSession") ? session : null);
    // The table is new and its ord is BOrd.NULL, so the row type shown must come from the
    // session's working query.
    HxOp op = new HxOp(new OrdTarget(BOrd.NULL, new BQueryTable()));
    op.setRequest(req);
    return op;
  }

  @Test
  void fromThenPropertiesOfTheRowType() throws Exception
  {
    BQuery working = new BQuery();
    working.from(new BSingleExtent(BTypeSpec.make("control:NumericWritable")));
    HxOp from = op(working);
    BHxQueryFrom.INSTANCE.write(from);
    String html = new String(from.getOutput(), StandardCharsets.UTF_8);
    // The from pane lists the row type and then a row with the id columns.
    assertTrue(html.contains("<tr id='control:NumericWritable'><td>control:NumericWritable</td></tr><tr id='columns'>"), html);

    // once a row type is picked, its properties are listed, each by its encoded type spec path
    working.add("working_from", BString.make("control:NumericWritable"));
    HxOp props = op(working);
    BHxQueryProperty.INSTANCE.write(props);
    html = new String(props.getOutput(), StandardCharsets.UTF_8);
    // A property's row id joins its value type spec and then out twice with ! separators.
    assertTrue(html.contains("<tr id='baja:StatusNumeric!out!out'><td>out</td></tr>"), html);

    // the selected property is read back from its row id
    props.setFormValue("selection", "baja:StatusNumeric!out!out");
    // getTypeSpecPath reads the selection form value and parses the id back into a path of out.
    assertEquals("out", BHxQueryProperty.getTypeSpecPath(props).path);
  }
}
