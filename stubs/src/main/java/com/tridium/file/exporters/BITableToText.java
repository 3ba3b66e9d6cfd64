// Stand-in for the host framework's exporter of a table to plain text in aligned columns.
package com.tridium.file.exporters;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.file.BExporter;
import javax.baja.file.ExportOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BITableToText
  extends BExporter
{
  public String getFileExtension() { return "txt"; }

  /** The column names, a rule, then a line a row, each column padded to its widest cell. */
  public void export(ExportOp op) throws Exception
  {
    BITable<?> table = (BITable<?>)op.get();
    Column[] cols = table.getColumns().list();
    List<String[]> lines = new ArrayList<>();
    String[] head = new String[cols.length];
    for (int i = 0; i < cols.length; i++) head[i] = cols[i].getDisplayName(op);
    lines.add(head);
    try (TableCursor<?> c = table.cursor())
    {
      while (c.next())
      {
        String[] line = new String[cols.length];
        for (int i = 0; i < cols.length; i++) line[i] = BITableToCsv.text(c.cell(cols[i]), op);
        lines.add(line);
      }
    }
    int[] w = new int[cols.length];
    for (String[] l : lines) for (int i = 0; i < l.length; i++) w[i] = Math.max(w[i], l[i].length());
    PrintWriter out = new PrintWriter(new OutputStreamWriter(op.getOutputStream(), "UTF-8"));
    for (int n = 0; n < lines.size(); n++)
    {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < cols.length; i++) sb.append(i > 0 ? "  " : "").append(String.format("%-" + Math.max(1, w[i]) + "s", lines.get(n)[i]));
      out.println(sb.toString().replaceAll("\\s+$", ""));
      if (n == 0)
      {
        sb.setLength(0);
        for (int i = 0; i < cols.length; i++) sb.append(i > 0 ? "  " : "").append("-".repeat(w[i]));
        out.println(sb);
      }
    }
    out.flush();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BITableToText.class);
}
