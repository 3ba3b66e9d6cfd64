// Stand-in for the Mibble MIB parser library: loads a MIB module file, checking its module header and end, resolving its imports from the search directories, and reading its OID, OBJECT-TYPE, TRAP-TYPE and NOTIFICATION-TYPE assignments.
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
import net.percederberg.mibble.snmp.SnmpNotificationType;
import net.percederberg.mibble.snmp.SnmpObjectType;
import net.percederberg.mibble.snmp.SnmpTrapType;
import net.percederberg.mibble.value.NumberValue;
import net.percederberg.mibble.value.ObjectIdentifierValue;

/**
 * Mibble parses the full MIB grammar, but this stub keeps only value assignments whose name starts
 * lower-case and that use OBJECT IDENTIFIER or one of the listed macros. Type assignments, textual
 * conventions and every other construct are stepped over token by token, so they never show up in
 * getAllSymbols.
 */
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
    if (log.errorCount() == 0)
      for (Mib m : loaded.values())
        for (Pending p : m.pending) resolve(p, log);
    if (log.errorCount() > 0) throw new MibLoaderException(log);
    return mib;
  }

  /** Every module loaded so far, with those it imported. */
  public Mib[] getAllMibs() { return loaded.values().toArray(new Mib[0]); }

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
    Mib mib = new Mib(this, t.get(0).text, file);
    loaded.put(mib.getName(), mib);
    int i = 4;
    if (i < t.size() && t.get(i).text.equals("IMPORTS"))
    {
      for (i++; i < t.size() && !t.get(i).text.equals(";"); i++)
      {
        if (!t.get(i).text.equals("FROM") || i + 1 >= t.size()) continue;
        Token from = t.get(++i);
        // Mibble loads its own copies of the SMI modules, but this stub never reads them. Their
        // names resolve only through the fixed ROOTS table, so a value imported from them that is
        // not in that table is logged as undefined when something references it.
        if (loaded.containsKey(from.text) || BUILT_IN.contains(from.text)) continue;
        File f = find(from.text);
        if (f == null) log.addError(file, from.line, from.column, "couldn't find referenced MIB '" + from.text + "'");
        else parse(f, log);
      }
      if (i >= t.size()) log.addError(file, t.get(t.size() - 1).line, t.get(t.size() - 1).column, "IMPORTS not ended by ';'");
    }
    for (i = i > 4 ? i + 1 : 4; i + 2 < t.size(); i++) i = assignment(mib, t, i);
    Token last = t.get(t.size() - 1);
    if (!last.text.equals("END")) log.addError(file, last.line, last.column, "expected END at the end of module " + mib.getName());
    return mib;
  }

  /**
   * Reads a value assignment starting at token i (a lower-case name, then OBJECT IDENTIFIER or a
   * macro, its clauses, ::= and its value) into a symbol of the module; returns where it ends.
   */
  private int assignment(Mib mib, List<Token> t, int i)
  {
    String name = t.get(i).text;
    String macro = t.get(i + 1).text;
    if (!Character.isLowerCase(name.charAt(0))) return i;
    boolean oid = macro.equals("OBJECT") && t.get(i + 2).text.equals("IDENTIFIER") && i + 3 < t.size() && t.get(i + 3).text.equals("::=");
    if (!oid && !MACROS.contains(macro)) return i;
    Map<String, List<String>> clauses = new HashMap<>();
    int j = oid ? i + 3 : i + 2;
    String clause = null;
    for (; j < t.size() && !t.get(j).text.equals("::="); j++)
    {
      String w = t.get(j).text;
      if (CLAUSES.contains(w)) { clause = w; clauses.put(w, new ArrayList<>()); }
      else if (clause != null && !w.equals("{") && !w.equals("}") && !w.equals(",")) clauses.get(clause).add(w);
    }
    if (j + 1 >= t.size()) return j;
    Pending p = new Pending();
    p.at = t.get(i);
    p.symbol = new MibValueSymbol(mib, name, type(macro, oid, clauses, p));
    List<String> value = new ArrayList<>();
    j++;
    if (t.get(j).text.equals("{"))
    {
      for (j++; j < t.size() && !t.get(j).text.equals("}"); j++)
      {
        String w = t.get(j).text;
        if (w.equals("(")) { value.set(value.size() - 1, t.get(j + 1).text); j += 2; }
        else value.add(w);
      }
    }
    else value.add(t.get(j).text);
    p.value = value;
    mib.symbols.add(p.symbol);
    mib.pending.add(p);
    return j;
  }

  private static MibType type(String macro, boolean oid, Map<String, List<String>> c, Pending p)
  {
    if (oid) return new MibType("OBJECT IDENTIFIER");
    switch (macro)
    {
      case "OBJECT-TYPE":
        // In Mibble the SYNTAX clause resolves to a real type. Here it becomes a plain MibType
        // whose text is the clause's words joined by spaces, with braces and commas left out.
        return new SnmpObjectType(new MibType(String.join(" ", c.getOrDefault("SYNTAX", new ArrayList<>()))),
          first(c, c.containsKey("MAX-ACCESS") ? "MAX-ACCESS" : "ACCESS"), first(c, "STATUS"), text(c, "DESCRIPTION"));
      case "TRAP-TYPE":
        p.enterprise = first(c, "ENTERPRISE");
        p.names = c.getOrDefault("VARIABLES", new ArrayList<>());
        return new SnmpTrapType(null, p.refs, text(c, "DESCRIPTION"), text(c, "REFERENCE"));
      case "NOTIFICATION-TYPE":
        p.names = c.getOrDefault("OBJECTS", new ArrayList<>());
        return new SnmpNotificationType(p.refs, first(c, "STATUS"), text(c, "DESCRIPTION"), text(c, "REFERENCE"));
      default:
        return new MibType(macro);
    }
  }

  private static String first(Map<String, List<String>> c, String clause)
  {
    List<String> l = c.get(clause);
    return l == null || l.isEmpty() ? null : l.get(0);
  }

  /** A quoted text clause without its quotes, its lines joined by single spaces. */
  private static String text(Map<String, List<String>> c, String clause)
  {
    String s = first(c, clause);
    return s == null ? "" : s.substring(1, s.length() - 1).trim().replaceAll("\\s+", " ");
  }

  /** Gives the symbol its value: an OID from its parent's, or a trap's number and enterprise. */
  private void resolve(Pending p, MibLoaderLog log)
  {
    if (p.done) return;
    p.done = true;
    MibValueSymbol s = p.symbol;
    if (s.getType() instanceof SnmpTrapType)
    {
      SnmpTrapType trap = (SnmpTrapType)s.getType();
      String ent = oidOf(p.enterprise, s.getMib(), log, p.at);
      s.setValue(new NumberValue(Integer.valueOf(p.value.get(0))));
      p.symbol = new MibValueSymbol(s.getMib(), s.getName(), new SnmpTrapType(new ObjectIdentifierValue(p.enterprise, ent),
        p.refs, trap.getDescription(), trap.getReference()));
      p.symbol.setValue(s.getValue());
      s.getMib().symbols.set(s.getMib().symbols.indexOf(s), p.symbol);
    }
    else oidOf(s.getName(), s.getMib(), log, p.at);
    for (String n : p.names) p.refs.add(new ObjectIdentifierValue(n, oidOf(n, s.getMib(), log, p.at)));
  }

  /** The dotted OID a name stands for: a root of the SMI, or a symbol of this module or one loaded. */
  private String oidOf(String name, Mib mib, MibLoaderLog log, Token at)
  {
    if (ROOTS.containsKey(name)) return ROOTS.get(name);
    Pending p = find(name, mib);
    if (p == null)
    {
      log.addError(mib.getFile(), at.line, at.column, "undefined symbol '" + name + "'");
      return "";
    }
    if (p.symbol.getValue() instanceof ObjectIdentifierValue) return p.symbol.getValue().toString();
    if (p.resolving || p.symbol.getType() instanceof SnmpTrapType) return "";
    p.resolving = true;
    String first = p.value.get(0);
    StringBuilder sb = new StringBuilder(Character.isDigit(first.charAt(0)) ? first : oidOf(first, p.symbol.getMib(), log, p.at));
    for (String arc : p.value.subList(1, p.value.size())) sb.append('.').append(arc);
    p.symbol.setValue(new ObjectIdentifierValue(name, sb.toString()));
    p.resolving = false;
    return sb.toString();
  }

  private Pending find(String name, Mib mib)
  {
    for (Pending p : mib.pending) if (p.symbol.getName().equals(name)) return p;
    for (Mib m : loaded.values())
      for (Pending p : m.pending) if (p.symbol.getName().equals(name)) return p;
    return null;
  }

  /** A symbol read, its value not yet resolved. */
  static final class Pending
  {
    MibValueSymbol symbol;
    Token at;
    List<String> value;
    String enterprise;
    List<String> names = new ArrayList<>();
    final List<MibValue> refs = new ArrayList<>();
    boolean resolving, done;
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
        list.add(new Token(s.substring(i, j + 1), line, col));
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
  /** The OIDs the SMI modules name. */
  private static final Map<String, String> ROOTS = new HashMap<>();
  static
  {
    String[] r = { "iso", "1", "org", "1.3", "dod", "1.3.6", "internet", "1.3.6.1", "directory", "1.3.6.1.1",
      "mgmt", "1.3.6.1.2", "mib-2", "1.3.6.1.2.1", "transmission", "1.3.6.1.2.1.10", "experimental", "1.3.6.1.3",
      "private", "1.3.6.1.4", "enterprises", "1.3.6.1.4.1", "security", "1.3.6.1.5", "snmpV2", "1.3.6.1.6",
      "snmpDomains", "1.3.6.1.6.1", "snmpProxys", "1.3.6.1.6.2", "snmpModules", "1.3.6.1.6.3" };
    for (int i = 0; i < r.length; i += 2) ROOTS.put(r[i], r[i + 1]);
  }
  private static final Set<String> MACROS = new HashSet<>(Arrays.asList("OBJECT-TYPE", "TRAP-TYPE", "NOTIFICATION-TYPE",
    "MODULE-IDENTITY", "OBJECT-IDENTITY", "OBJECT-GROUP", "NOTIFICATION-GROUP", "MODULE-COMPLIANCE", "AGENT-CAPABILITIES"));
  private static final Set<String> CLAUSES = new HashSet<>(Arrays.asList("SYNTAX", "UNITS", "ACCESS", "MAX-ACCESS", "STATUS",
    "DESCRIPTION", "REFERENCE", "INDEX", "AUGMENTS", "DEFVAL", "ENTERPRISE", "VARIABLES", "OBJECTS", "NOTIFICATIONS",
    "LAST-UPDATED", "ORGANIZATION", "CONTACT-INFO", "REVISION", "MODULE", "MANDATORY-GROUPS", "GROUP", "DISPLAY-HINT"));
  private static final String[] EXTENSIONS = { "", ".txt", ".mib", ".my" };

  private final List<File> dirs = new ArrayList<>();
  private final Map<String, Mib> loaded = new HashMap<>();
}
