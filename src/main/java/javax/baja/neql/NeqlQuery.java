/*
 * Parses the body of a neql: ord query into an AST when constructed. The body is split into
 * tokens, then a recursive-descent parser walks them with the shared cursor pos, giving a Traverse
 * or a Select that wraps a predicate tree. Precedence runs from not, above and, above or, with
 * parentheses overriding; and/or chains build left-nested Logical nodes. Malformed or leftover
 * input raises SyntaxException from the constructor, so a built query holds a complete AST.
 */
package javax.baja.neql;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.naming.OrdQuery;
import javax.baja.naming.SyntaxException;
import javax.baja.tag.Id;

/**
 * The "neql:" ord query: its body parsed into a select or a traverse.
 */
public class NeqlQuery implements OrdQuery
{
  public NeqlQuery(String body)
  {
    this.body = body.trim();
    tokens = tokenize(this.body);
    ast = parseQuery();
    // Parsing can stop early: "a b" parses Has(a) and leaves "b", which this check rejects.
    if (pos < tokens.size()) throw new SyntaxException("Unexpected '" + tokens.get(pos) + "' in neql: " + body);
  }

  public AstNode getAst() { return ast; }

  public String getScheme() { return "neql"; }

  public String getBody() { return body; }

  public String toString() { return "neql:" + body; }

////////////////////////////////////////////////////////////////
// Parse
////////////////////////////////////////////////////////////////

  private AstNode parseQuery()
  {
    if (accept("traverse"))
    {
      Id rel = Id.newId(expectId());
      boolean outbound = true;
      if (accept("inbound")) outbound = false;
      else accept("outbound");
      // Without where, the traverse keeps every related entity and its predicate is null.
      AstNode predicate = accept("where") ? parseOr() : null;
      return new Traverse(rel, outbound, predicate);
    }
    // select, * and where are each optional, so "select * where a", "where a" and plain "a" parse
    // alike.
    if (accept("select")) accept("*");
    accept("where");
    return new Select(parseOr());
  }

  private AstNode parseOr()
  {
    AstNode left = parseAnd();
    while (accept("or")) left = new AstNode.Logical(AstNode.OR, left, parseAnd());
    return left;
  }

  private AstNode parseAnd()
  {
    AstNode left = parseNot();
    while (accept("and")) left = new AstNode.Logical(AstNode.AND, left, parseNot());
    return left;
  }

  private AstNode parseNot()
  {
    // not binds tightest and nests, so "not a or b and c" gives Or(Not(a), And(b, c)).
    if (accept("not")) return new AstNode.Not(parseNot());
    if (accept("("))
    {
      AstNode inner = parseOr();
      if (!accept(")")) throw new SyntaxException("Missing ')' in neql: " + body);
      return inner;
    }
    Id id = Id.newId(expectId());
    String next = peek();
    // An id followed by an operator is a comparison; otherwise it is a bare presence test. For
    // example, "a = 5" gives Compare(a, "=", 5.0).
    if (next != null && OPS.contains(next))
    {
      pos++;
      return new AstNode.Compare(id, next, literal(next()));
    }
    return new AstNode.Has(id);
  }

  private static Object literal(String t)
  {
    if (t == null) throw new SyntaxException("Missing value in neql");
    // The tokenizer only yields quoted tokens together with their closing quote, so this substring
    // is exactly the text between the quotes.
    if (t.startsWith("'") || t.startsWith("\"")) return t.substring(1, t.length() - 1);
    if (t.equals("true") || t.equals("false")) return Boolean.valueOf(t);
    // Unquoted numbers become Double, so 5 and 5.0 both parse to 5.0; anything else stays as its
    // raw text.
    try { return Double.valueOf(t); }
    catch (NumberFormatException e) { return t; }
  }

  private String expectId()
  {
    String t = next();
    // Keywords cannot be ids, so "and = 1" fails here rather than parsing as a tag.
    if (t == null || !ID.matcher(t).matches() || KEYWORDS.contains(t)) throw new SyntaxException("Expected a tag id at '" + t + "' in neql: " + body);
    return t;
  }

  private boolean accept(String word)
  {
    if (word.equals(peek())) { pos++; return true; }
    return false;
  }

  private String peek() { return pos < tokens.size() ? tokens.get(pos) : null; }

  private String next() { return pos < tokens.size() ? tokens.get(pos++) : null; }

  private static List<String> tokenize(String s)
  {
    List<String> list = new ArrayList<>();
    Matcher m = TOKEN.matcher(s);
    int at = 0;
    while (at < s.length())
    {
      // Each token must start exactly where the previous one ended. A character no alternative
      // accepts, such as a lone quote or a bare "!", fails here.
      if (!m.find(at) || m.start() != at) throw new SyntaxException("Bad neql at " + at + ": " + s);
      if (!m.group().trim().isEmpty()) list.add(m.group().trim());
      at = m.end();
    }
    if (list.isEmpty()) throw new SyntaxException("Empty neql query");
    return list;
  }

  /**
   * Two-character operators come before single characters in the alternation, so "<=" is one token
   * rather than "<" then "=".
   */
  private static final Pattern TOKEN = Pattern.compile("\\s+|'[^']*'|\"[^\"]*\"|!=|<=|>=|[=<>()*]|[^\\s'\"=<>!()*]+");
  /**
   * The optional ":name" part lets an id carry a dictionary, as in "hs:point".
   */
  private static final Pattern ID = Pattern.compile("[A-Za-z_][\\w.]*(:[\\w.]+)?");
  private static final List<String> OPS = List.of("=", "!=", "<", "<=", ">", ">=");
  private static final List<String> KEYWORDS = List.of("and", "or", "not", "select", "where", "traverse");

  private final String body;
  private final List<String> tokens;
  private int pos;
  private final AstNode ast;
}
