// Stand-in for the Mibble MIB parser library: loads a MIB module file, checking its module header and end and resolving its imports from the search directories.
package net.percederberg.mibble;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MibLoader
{
  /** Adds a directory searched for imported MIB modules. */
  public void addDir(File dir) { if (dir != null && !dirs.contains(dir)) dirs.add(dir); }

  /** Loads the MIB module in the file and the modules it imports; throws with the log where any fails. */
  public Mib load(File file)
    throws IOException, MibLoaderException
  {
    MibLoaderLog log = new MibLoaderLog();
    Mib mib = parse(file, log);
    if (log.errorCount() > 0) throw new MibLoaderException(log);
    return mib;
  }

  private Mib parse(File file, MibLoaderLog log)
    throws IOException
  {
    List<Token> t = tokens(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
    if (t.size() < 4 || !t.get(1).text.equals("DEFINITIONS") || !t.get(2).text.equals("::=") || !t.get(3).text.equals("BEGIN"))
    {
      Token at = t.isEmpty() ? new Token("", 1, 1) : t.get(0);
      log.addError(file, at.line, at.column, "expected a module header: NAME DEFINITIONS ::= BEGIN");
      return null;
    }
    Mib mib = new Mib(t.get(0).text, file);
    loaded.put(mib.getName(), mib);
    int i = 4;
    if (i < t.size() && t.get(i).text.equals("IMPORTS"))
    {
      for (i++; i < t.size() && !t.get(i).text.equals(";"); i++)
      {
        if (!t.get(i).text.equals("FROM") || i + 1 >= t.size()) continue;
        Token from = t.get(++i);
        if (loaded.containsKey(from.text) || BUILT_IN.contains(from.text)) continue;
        File f = find(from.text);
        if (f == null) log.addError(file, from.line, from.column, "couldn't find referenced MIB '" + from.text + "'");
        else parse(f, log);
      }
      if (i >= t.size()) log.addError(file, t.get(t.size() - 1).line, t.get(t.size() - 1).column, "IMPORTS not ended by ';'");
    }
    Token last = t.get(t.size() - 1);
    if (!last.text.equals("END")) log.addError(file, last.line, last.column, "expected END at the end of module " + mib.getName());
    return mib;
  }

  private File find(String module)
  {
    for (File dir : dirs)
      for (String ext : EXTENSIONS)
      {
        File f = new File(dir, module + ext);
        if (f.isFile()) return f;
      }
    return null;
  }

  /** Words and symbols with their line and column; comments (-- to the line's end or the next --) are dropped. */
  private static List<Token> tokens(String s)
  {
    List<Token> list = new ArrayList<>();
    int line = 1, col = 1;
    for (int i = 0; i < s.length(); )
    {
      char c = s.charAt(i);
      if (c == '\n') { line++; col = 1; i++; continue; }
      if (Character.isWhitespace(c)) { col++; i++; continue; }
      if (s.startsWith("--", i))
      {
        int j = i + 2;
        while (j < s.length() && s.charAt(j) != '\n' && !s.startsWith("--", j)) j++;
        if (s.startsWith("--", j)) j += 2;
        col += j - i; i = j; continue;
      }
      if (c == '"')
      {
        int j = s.indexOf('"', i + 1);
        if (j < 0) j = s.length() - 1;
        for (int k = i; k <= j; k++) { if (s.charAt(k) == '\n') { line++; col = 1; } else col++; }
        i = j + 1; continue;
      }
      int j = i;
      if (s.startsWith("::=", i)) j = i + 3;
      else if (Character.isLetterOrDigit(c) || c == '-' || c == '_') { while (j < s.length() && (Character.isLetterOrDigit(s.charAt(j)) || s.charAt(j) == '-' || s.charAt(j) == '_')) j++; }
      else j = i + 1;
      list.add(new Token(s.substring(i, j), line, col));
      col += j - i; i = j;
    }
    return list;
  }

  private static final class Token
  {
    Token(String text, int line, int column) { this.text = text; this.line = line; this.column = column; }
    final String text;
    final int line, column;
  }

  /** The SMI modules that define the MIB language itself: always there. */
  private static final Set<String> BUILT_IN = new HashSet<>(Arrays.asList(
    "RFC1155-SMI", "RFC-1212", "RFC-1215", "SNMPv2-SMI", "SNMPv2-TC", "SNMPv2-CONF"));
  private static final String[] EXTENSIONS = { "", ".txt", ".mib", ".my" };

  private final List<File> dirs = new ArrayList<>();
  private final Map<String, Mib> loaded = new HashMap<>();
}
