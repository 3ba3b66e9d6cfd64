// Stand-in for the host framework's driver CSV reader: rows of comma-separated fields, double-quoted where they hold commas or quotes.
package com.tridium.driver.file.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CsvParser
{
  public CsvParser(BufferedReader reader) { this.reader = reader; }

  /** Every row of the input; blank lines are skipped. */
  public String[][] parseAll() throws IOException
  {
    List<String[]> rows = new ArrayList<>();
    for (String line; (line = reader.readLine()) != null; )
    {
      if (line.trim().isEmpty()) continue;
      List<String> fields = new ArrayList<>();
      StringBuilder f = new StringBuilder();
      boolean quoted = false;
      for (int i = 0; i < line.length(); i++)
      {
        char c = line.charAt(i);
        if (quoted && c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') { f.append('"'); i++; }
        else if (c == '"') quoted = !quoted;
        else if (c == ',' && !quoted) { fields.add(f.toString()); f.setLength(0); }
        else f.append(c);
      }
      fields.add(f.toString());
      rows.add(fields.toArray(new String[0]));
    }
    return rows.toArray(new String[0][]);
  }

  private final BufferedReader reader;
}
