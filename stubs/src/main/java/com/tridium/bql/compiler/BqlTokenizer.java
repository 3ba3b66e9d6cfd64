// Stand-in for the host query module's BQL tokenizer: identifiers, type specs (module:Name), numbers, quoted strings, operators and dots.
package com.tridium.bql.compiler;

public class BqlTokenizer
{
  public BqlTokenizer(String text) { this.s = text == null ? "" : text; }

  public Token next()
  {
    while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    if (i >= s.length()) return new Token(Token.EOF, "");
    char c = s.charAt(i);
    int start = i;
    if (Character.isLetter(c) || c == '_' || c == '$')
    {
      while (i < s.length() && isIdent(s.charAt(i))) i++;
      if (i + 1 < s.length() && s.charAt(i) == ':' && Character.isLetter(s.charAt(i + 1)))
      {
        i++;
        while (i < s.length() && isIdent(s.charAt(i))) i++;
        return new Token(Token.TYPE, s.substring(start, i));
      }
      // a keyword's case is free: its text is the lower-case word
      String word = s.substring(start, i);
      return new Token(Token.IDENTIFIER, KEYWORDS.contains(word.toLowerCase()) ? word.toLowerCase() : word);
    }
    if (Character.isDigit(c) || (c == '-' && i + 1 < s.length() && Character.isDigit(s.charAt(i + 1))))
    {
      i++;
      while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) i++;
      return new Token(Token.NUMBER, s.substring(start, i));
    }
    if (c == '\'' || c == '"')
    {
      int end = s.indexOf(c, i + 1);
      if (end < 0) end = s.length();
      i = Math.min(end + 1, s.length());
      return new Token(Token.STRING, s.substring(start + 1, end));
    }
    if (c == '.') { i++; return new Token(Token.DOT, "."); }
    if ((c == '!' || c == '<' || c == '>') && i + 1 < s.length() && s.charAt(i + 1) == '=') { i += 2; return new Token(Token.OPERATOR, s.substring(start, i)); }
    i++;
    return new Token(Token.OPERATOR, String.valueOf(c));
  }

  private static boolean isIdent(char c) { return Character.isLetterOrDigit(c) || c == '_' || c == '$'; }

  private static final java.util.Set<String> KEYWORDS = java.util.Set.of("select", "from", "where", "and", "or", "not", "like");

  private final String s;
  private int i;
}
