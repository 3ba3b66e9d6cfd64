package com.tridium.smartTableHx.export;

import javax.baja.naming.OrdQuery;

/**
 * ExportFileQuery is the "exportFile:" part of an ord: a slash separated path whose first
 * name is the uuid of an exported file held by BExportFileScheme.
 */
public class ExportFileQuery
  implements OrdQuery
{
  public ExportFileQuery(String body)
  {
    this.body = body;
    // Leading slashes are dropped, and a run of slashes splits once: "/abc//x" gives {"abc", "x"},
    // and "/" gives no names.
    this.names = body.replaceAll("^/+", "").isEmpty() ? new String[0] : body.replaceAll("^/+", "").split("/+");
  }

  public String getScheme() { return "exportFile"; }

  public String getBody() { return body; }

  /** The name at the index; an empty path has none. */
  public String nameAt(int index)
  {
    // An index past the end throws, naming the query and the index.
    if (index >= names.length) throw new IndexOutOfBoundsException("exportFile:" + body + " has no name " + index);
    return names[index];
  }

  public String toString() { return "exportFile:" + body; }

  private final String body;
  private final String[] names;
}
