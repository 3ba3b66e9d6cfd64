// Stand-in for the host framework's exporter of a table to comma separated values.
package com.tridium.file.exporters;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.file.BExporter;
import javax.baja.file.ExportOp;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BITableToCsv
  extends BExporter
{
  public static final Property facets = newProperty(0, BFacets.DEFAULT, null);
  public BFacets getFacets() { return (BFacets)get(facets); }

  public static final Property encodeToString = newProperty(0, false, null);
  public boolean getEncodeToString() { return getBoolean(encodeToString); }

  public static final Property includeHeaders = newProperty(0, true, null);
  public boolean getIncludeHeaders() { return getBoolean(includeHeaders); }
  public void setIncludeHeaders(boolean v) { setBoolean(includeHeaders, v, null); }

  public static final Property includeBOM = newProperty(0, false, null);
  public boolean getIncludeBOM() { return getBoolean(includeBOM); }
  public void setIncludeBOM(boolean v) { setBoolean(includeBOM, v, null); }

  public static final Property lineEnding = newProperty(0, "\r\n", null);
  public String getLineEnding() { return getString(lineEnding); }

  public String getFileExtension() { return "csv"; }

  public void export(ExportOp op) throws Exception { export((BITable<?>)op.get(), op); }

  /** A header line of the column names, then a line a row; cells with a comma, quote or line break are quoted. */
  public void export(BITable<?> table, ExportOp op) throws Exception
  {
    // This stub never writes a byte order mark, whatever includeBOM holds, unlike the framework's
    // exporter, which writes one when it is true.
    PrintWriter out = new PrintWriter(new OutputStreamWriter(op.getOutputStream(), "UTF-8"));
    Column[] cols = table.getColumns().list();
    // The header line is written even when includeHeaders is false, unlike the framework's
    // exporter, which then leaves it out.
    for (int i = 0; i < cols.length; i++)
      out.print((i > 0 ? "," : "") + quote(cols[i].getDisplayName(op)));
    out.print(getLineEnding());
    try (TableCursor<?> c = table.cursor())
    {
      while (c.next())
      {
        for (int i = 0; i < cols.length; i++)
          out.print((i > 0 ? "," : "") + quote(text(c.cell(cols[i]), op)));
        out.print(getLineEnding());
      }
    }
    out.flush();
  }

  static String text(BObject v, Context cx) { return v == null ? "" : v.toString(cx); }

  static String quote(String s)
  {
    if (s.indexOf(',') < 0 && s.indexOf('"') < 0 && s.indexOf('\n') < 0 && s.indexOf('\r') < 0) return s;
    return '"' + s.replace("\"", "\"\"") + '"';
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BITableToCsv.class);
}
