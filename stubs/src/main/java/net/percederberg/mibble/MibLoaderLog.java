// Stand-in for the Mibble MIB parser library: the errors found while loading MIB files, each at its file, line and column.
package net.percederberg.mibble;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MibLoaderLog
{
  public Iterator<LogEntry> entries() { return list.iterator(); }

  public int errorCount() { return list.size(); }

  void addError(File file, int line, int column, String message) { list.add(new LogEntry(file, line, column, message)); }

  public static class LogEntry
  {
    LogEntry(File file, int line, int column, String message)
    {
      this.file = file;
      this.line = line;
      this.column = column;
      this.message = message;
    }

    /**
     * Always true here; Mibble gives false for its warning entries.
     */
    public boolean isError() { return true; }

    public File getFile() { return file; }

    public String getMessage() { return message; }

    public int getLineNumber() { return line; }

    public int getColumnNumber() { return column; }

    private final File file;
    private final int line, column;
    private final String message;
  }

  private final List<LogEntry> list = new ArrayList<>();
}
