// Stand-in for the host query module's BQL token: its kind and its text.
package com.tridium.bql.compiler;

public class Token
{
  public static final int IDENTIFIER = 1;
  public static final int EOF = 2;
  public static final int NUMBER = 3;
  public static final int STRING = 4;
  public static final int OPERATOR = 5;
  public static final int DOT = 12;
  public static final int TYPE = 23;

  public Token(int type, String lex)
  {
    this.type = type;
    this.lex = lex;
  }

  public String toString() { return lex; }

  public final int type;
  /** The token's text; a string literal's without its quotes. */
  public final String lex;
}
