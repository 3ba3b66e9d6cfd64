package com.tridium.hx;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BObject;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

class HxCollectionTableTest
{
  /** A query's table: a header a column, a row a result (the folder and its two children), its cells as text, the last filling the row. */
  @Test
  void writesTheQueryResultRows() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    // The launcher returns how many script lines failed, so 0 means the folder and both children
    // were added and the station started.
    assertEquals(0, l.run(new StringReader("add /A javax.baja.util.BFolder\nadd /A/b javax.baja.util.BFolder\nadd /A/c javax.baja.util.BFolder\nstart\n")));
    BOrd ord = BOrd.make("station:|slot:/A|bql:select name, displayName from baja:Folder");
    HxOp op = new HxOp(new OrdTarget(ord, (BObject)ord.get()));
    BHxCollectionTable.INSTANCE.write(op);
    String html = new String(op.getOutput(), "UTF-8");
    // Splitting with -1 keeps a trailing empty piece, so pieces minus one counts rows: one header
    // plus A, b and c makes 4.
    assertEquals(4, html.split("<tr>", -1).length - 1, html);
    // Only the last cell of a row carries width='100%'.
    assertTrue(html.startsWith("<table width='100%' cellspacing='0' class='table'><tr><th>name</th><th>displayName</th></tr>") && html.contains("<tr><td>b</td><td width='100%'>b</td></tr>"), html);
  }
}
