/*
 * Splits HTML into text, comment, end-tag and start-tag events, which it delivers to four abstract
 * callbacks that a subclass implements; a separate static method decodes entity references. Each
 * parse entry point first buffers the whole input as per-line StringBuffers, each ending in "\n".
 * parseFromList then walks those lines one character at a time with a four-state machine,
 * remembering where the pending element began as a row and column mark. getElement cuts elements
 * out of the lines, and start tags are then split by getTagName and getAttributes. Tags are
 * reported only when their upper-cased name is in validTags.
 */
package com.tridium.html.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;

/**
 * The HtmlTokenizer lexically scans a given Html Document and provides a
 * callback where you get an element at a time.  We don't care about
 * format.  There are 4 types of elements, text elements, comments,
 * end tags, and start tags.  The start tag includes all the attributes
 * if exists.  Only tags in the list of valid tags are reported.
 */
public abstract class HtmlTokenizer
{
///////////////////////////////////////////////////////////////////////////
// HtmlHandler Interface
///////////////////////////////////////////////////////////////////////////

  /**
   * Return text contents.
   */
  public abstract void handleText(String text);

  /**
   * Return comments.
   */
  public abstract void handleComment(String comment);

  /**
   * Return a start tag element with its tag name and attributes.  The tag
   * name and the attribute names are upper cased.
   */
  public abstract void handleStartTag(int row, String tagName, Map<String, String> attr);

  /**
   * Return an end tag element with its tag name. The tag name is upper cased.
   */
  public abstract void handleEndTag(int row, String element);

///////////////////////////////////////////////////////////////////////////
// HTML parsing
///////////////////////////////////////////////////////////////////////////

  /**
   * Parse input stream.
   */
  public final void parse(InputStream is) throws IOException { parse(is, true); }

  /**
   * Parse input stream and close it if specified.
   */
  public final void parse(InputStream is, boolean closeStream) throws IOException
  {
    // No charset is passed, so InputStreamReader decodes with the platform default charset.
    parse(new InputStreamReader(is), closeStream);
  }

  /**
   * Parse input reader and close it if specified.
   */
  public final void parse(Reader reader, boolean closeStream) throws IOException
  {
    // Each parse call replaces the line buffer and clears the cached source, so getSource
    // afterwards reflects only the most recent input.
    text = new Array(StringBuffer.class);
    source = null;

    // buffered
    BufferedReader in = (reader instanceof BufferedReader) ?
      (BufferedReader)reader : new BufferedReader(reader);

    // buffer the lines line by line
    String str;
    // readLine strips "\n", "\r" or "\r\n" terminators. Re-appending "\n" makes every line break
    // "\n" in the buffered text and in getSource, and lets each text callback include its line
    // break.
    while ((str = in.readLine()) != null)
    {
      StringBuffer sb = new StringBuffer();
      sb.append(str).append("\n");
      text.add(sb);
    }

    // close and final
    if (closeStream) in.close();
    // All input is buffered before scanning starts, so handler callbacks may call getSource and
    // see the whole document.
    parseFromList();
  }

  /**
   * Parse input string.
   */
  public final void parse(String html)
  {
    text = new Array(StringBuffer.class);
    source = null;

    // Each piece produced by the split gets "\n" appended, matching the line form the Reader path
    // builds.
    String[] tokens = TextUtil.split(html, '\n');
    for (int i=0; i<tokens.length; i++)
    {
      String s = tokens[i];
      StringBuffer sb = new StringBuffer(s.length()+1);
      sb.append(s).append("\n");
      text.add(sb);
    }
    parseFromList();
  }

  /**
   * Get the source.
   */
  public final String getSource()
  {
    // The joined text is built at most once per parse and cached in source until the next parse
    // clears it.
    if (source == null)
    {
      StringBuilder sb = new StringBuilder();
      for (int i=0; i<text.size(); i++)
        sb.append(((StringBuffer)text.get(i)).toString());
      source = sb.toString();
    }
    return source;
  }

  /**
   * Parse the buffered list of lines.
   */
  private void parseFromList()
  {
    // The mark is where the pending element starts; the text between the mark and the current
    // position is what the next callback reports. offset restarts at 0 and counts every character
    // visited, including each appended "\n". So during a callback it is the index of the current
    // character in getSource(). For example, for "ab\n<B>\n" the '>' callback sees offset 5.
    int state = TEXT;
    int markRow = 0;
    int markCol = 0;
    offset = 0;

    for (int row=0; row<text.size(); row++)
    {
      StringBuffer sb = (StringBuffer)text.get(row);
      for (int col=0; col<sb.length(); col++)
      {
        switch (state)
        {
          case TEXT:
            // A "<" ends the current text: any text gathered since the mark is reported first,
            // then the mark moves onto the "<". The comment test runs first and the end-tag test
            // second, because the plain "<" test below would also match both.
            if (sb.charAt(col+0) == '<' && sb.charAt(col+1) == '!' && sb.charAt(col+2) == '-' && sb.charAt(col+3) == '-')
            {
              // validElement suppresses empty text, as between "<B><I>", where the mark set after
              // the first '>' equals the column of the next '<'.
              if (validElement(row, col, markRow, markCol))
                handleText(getElement(row, col, markRow, markCol));
              markCol = col;
              markRow = row;
              state = COMMENT;
            }
            else if (sb.charAt(col+0) == '<' && sb.charAt(col+1) == '/')
            {
              if (validElement(row, col, markRow, markCol))
                handleText(getElement(row, col, markRow, markCol));
              markCol = col;
              markRow = row;
              state = END_TAG;
            }
            else if (sb.charAt(col+0) == '<')
            {
              if (validElement(row, col, markRow, markCol))
                handleText(getElement(row, col, markRow, markCol));
              markCol = col;
              markRow = row;
              state = START_TAG;
            }
            break;

          case COMMENT:
            // The mark sits on the "<" of "<!--". Requiring col >= markCol+4 on that row keeps the
            // opener's own dashes from counting as the closer: in "<!-->" the "-->" at column 2 is
            // ignored and the comment stays open.
            if ((row > markRow || col >= markCol+4) && sb.charAt(col+0) == '-' && sb.charAt(col+1) == '-' && sb.charAt(col+2) == '>')
            {
              if (validElement(row, col, markRow, markCol))
                handleComment(getElement(row, col, markRow, markCol+4));
              // Text resumes after the '>' of "-->". The two closer characters still ahead are
              // then visited in TEXT state, where they start nothing.
              markCol = col+3;
              markRow = row;
              state = TEXT;
            }
            break;

          case END_TAG:
            if (sb.charAt(col+0) == '>')
            {
              if (validElement(row, col, markRow, markCol))
              {
                // markCol+2 skips "</", so "</b>" yields "b", and the lookup below uses the
                // upper-cased "B".
                String elm = getElement(row, col, markRow, markCol+2);
                String tagName = getTagName(elm);
                // The lookup uses the upper-cased name, so "</td>" and "</TD>" are both reported.
                if (validTags.containsKey(tagName))
                handleEndTag(row, elm.toUpperCase());
              }
              // The mark moves past the '>', so following text starts there.
              markCol = col+1;
              markRow = row;
              state = TEXT;
            }
            break;

          case START_TAG:
            if (sb.charAt(col+0) == '>')
            {
              if (validElement(row, col, markRow, markCol))
              {
                // markCol+1 skips "<", so "<IMG SRC='a.gif'>" yields "IMG SRC='a.gif'" for the
                // name and attribute parsers.
                String elm = getElement(row, col, markRow, markCol+1);

                // skip over doctype declaration
                if (elm.length() >= DOCTYPE.length() && elm.substring(0, DOCTYPE.length()).equals(DOCTYPE))
                {
                }
                else
                {
                  // The doctype prefix test is case-sensitive. A lower-case "!doctype" reaches
                  // this branch, but its tag name is not in validTags, so it is not reported
                  // either.
                  String tagName = getTagName(elm);
                  // Because names are upper-cased before lookup, "<td>" and "<TD>" both reach
                  // handleStartTag as "TD".
                  if (validTags.containsKey(tagName))
                    handleStartTag(row, getTagName(elm), getAttributes(elm));
                }
              }
              markCol = col+1;
              markRow = row;
              state = TEXT;
            }
            break;
        }
        offset++;
      }

      // When a line ends in TEXT state, the rest of the line, including its "\n", is reported and
      // the mark moves to the start of the next line. Multi-line text therefore arrives one line
      // per handleText call. In a tag or comment state the mark stays put, and the element later
      // spans lines.
      if (state == TEXT)
      {
        if (validElement(row, sb.length(), markRow, markCol))
          handleText(getElement(row, sb.length(), markRow, markCol));
        markCol = 0;
        markRow = row+1;
      }
    }
  }

  /**
   * Returns true if the mark is before the given position.
   */
  private static boolean validElement(int row, int col, int markRow, int markCol)
  {
    // Both checks are strict. A mark equal to the position means nothing lies between them, and
    // the caller makes no callback.
    if (markRow < row) return true;
    if (markRow == row && markCol < col) return true;

    return false;
  }

  /**
   * Extract the element.
   */
  private String getElement(int row, int col, int markRow, int markCol)
  {
    // The result runs from the mark up to, but not including, column col of row. When the rows
    // differ, it joins the tail of the mark row, every whole row between, and the head of the end
    // row, each keeping its "\n". For example, a tag written as "<A" on one line and "HREF=x>" on
    // the next comes back as "A\nHREF=x".
    StringBuilder sb = new StringBuilder("");

    // if on same line
    if (markRow == row)
    {
      String str = ((StringBuffer)text.get(row)).substring(markCol, col);
      sb.append(str);
    }
    else
    {
      Array<String> lines = new Array(String.class);

      // beginning
      String str = ((StringBuffer)text.get(markRow)).substring(markCol);
      if (str.length() > 0)
        lines.add(str);

      // middle, if more than one line
      for (int r=markRow+1; r<row; r++)
      {
        str = ((StringBuffer)text.get(r)).toString();
        if (str.length() > 0)
          lines.add(str);
      }

      // end
      str = ((StringBuffer)text.get(row)).substring(0, col);
      if (str.length() > 0)
        lines.add(str);

      // build it up
      if (lines.size() > 0)
      {
        for (int i=0; i<lines.size(); i++)
          sb.append((String)lines.get(i));
      }
    }
    return sb.toString();
  }

  /**
   * Get just the tag name, not the attributes.
   */
  private static String getTagName(String elm)
  {
    // Only a space ends the name; with no space the whole element is the name. So "BR" gives "BR"
    // and "A HREF=x" gives "A".
    int n = elm.indexOf(' ');
    if (n == -1) return elm.toUpperCase();
    return elm.substring(0, n).toUpperCase();
  }

  /**
   * Get the attributes only from the tag element.  Mapping to the value
   * string which may be null.
   */
  private static Map<String, String> getAttributes(String elm)
  {
    // Names are upper-cased but values keep their case, and a repeated name keeps its later value
    // through HashMap.put. Example: "A HREF=\"x.html\" TARGET=_top NOWRAP" maps HREF to "x.html",
    // TARGET to "_top" and NOWRAP to null.
    Map<String, String> attribs = new HashMap<String, String>();

    // attributes start after the first space
    int n = elm.indexOf(' ');
    // Without a space there are no attributes, and the returned map is empty rather than null.
    if (n != -1)
    {
      n++;
      int mark = n;
      int state = NAME;
      // quoteChar records which quote opened the value, so the other kind of quote may appear
      // inside it, as in TITLE="it's".
      char quoteChar = '\"';
      String name = "";
      String value = "";

      for (; n<elm.length(); n++)
      {
        switch (state)
        {
          case NAME:
            // The name is taken at '=', so "HREF = x" yields "HREF" after trimming.
            if (elm.charAt(n) == '=')
            {
              name = elm.substring(mark, n).trim().toUpperCase();
              state = EQUALS;
            }
            else if (elm.charAt(n) == ' ')
            {
              // Each space in NAME state closes a valueless attribute (blank runs name none).
              name = elm.substring(mark, n).trim().toUpperCase();
              if (name.length() > 0) attribs.put(name, null);
              mark = n+1;
            }
            break;

          case EQUALS:
            // Spaces after '=' are skipped here; the first other character decides between a
            // quoted and an unquoted value.
            if (elm.charAt(n) == '\"' || elm.charAt(n) == '\'')
            {
              quoteChar = elm.charAt(n);
              mark = n+1;
              state = QUOTED_VALUE;
            }
            else if (elm.charAt(n) != ' ')
            {
              mark = n;
              state = UNQUOTED_VALUE;
            }
            break;

          case QUOTED_VALUE:
            if (elm.charAt(n) == quoteChar)
            {
              // The value excludes both quotes, and the mark moves past the closing quote.
              value = elm.substring(mark, n);
              attribs.put(name, value);
              mark = n+1;
              state = NAME;
            }
            break;

          case UNQUOTED_VALUE:
            // An unquoted value ends at the next space, or at the end of the element through the
            // cleanup below.
            if (elm.charAt(n) == ' ')
            {
              value = elm.substring(mark, n);
              attribs.put(name, value);
              mark = n+1;
              state = NAME;
            }
            break;
        }
      }

      // cleanup
      if (state == UNQUOTED_VALUE)
      {
        // No space followed this value, so it is closed here. An element that ends in EQUALS or
        // QUOTED_VALUE state records nothing for the pending name.
        value = elm.substring(mark, n);
        attribs.put(name, value);
      }
      else if (state == NAME)
      {
        // A trailing bare name such as "CHECKED" is recorded with a null value.
        name = elm.substring(mark, n).trim().toUpperCase();
        if (name.length() > 0) attribs.put(name, null);
      }
    }

    return attribs;
  }

  /**
   * Return the current offset into the input stream being parsed.
   */
  protected int getOffset()
  {
    // Called from a handler, this gives the getSource() index of the character that triggered the
    // callback, such as the '>' of a tag. For the text reported at a line end, it is the index of
    // the next line's start.
    return offset;
  }

///////////////////////////////////////////////////////////////////////////
// Constants
///////////////////////////////////////////////////////////////////////////

  // these are the states for the parsing
  private static final int TEXT        = 0;
  private static final int COMMENT     = 1;
  private static final int END_TAG     = 2;
  private static final int START_TAG   = 3;

  // these are the states for parsing the attributes
  private static final int NAME            = 0;
  private static final int BEFORE_EQUALS   = 1;
  private static final int EQUALS          = 2;
  private static final int AFTER_EQUALS    = 3;
  private static final int QUOTED_VALUE    = 4;
  private static final int UNQUOTED_VALUE  = 5;

  // the doctype declaration prefix
  private static final String DOCTYPE   = "!DOCTYPE";

///////////////////////////////////////////////////////////////////////////
// Fields
///////////////////////////////////////////////////////////////////////////

  private Array<StringBuffer> text = null;
  /**
   * Holds the concatenated lines for getSource, and is reset by each parse.
   */
  private String source = null;
  private int offset;

///////////////////////////////////////////////////////////////////////////
// Validation of valid tags
///////////////////////////////////////////////////////////////////////////

  // tag names that are reported to the handler
  private static Map<String, String> validTags = new HashMap<String, String>();
  /**
   * validTags serves as a set: only its keys matter and its values are null. Lookups use
   * upper-cased names, so a new entry needs an upper-case key.
   */
  static
  {
    validTags.put("A", null);
    validTags.put("B", null);
    validTags.put("BODY", null);
    validTags.put("BR", null);
    validTags.put("CODE", null);
    validTags.put("DD", null);
    validTags.put("DL", null);
    validTags.put("DT", null);
    validTags.put("EM", null);
    validTags.put("FONT", null);
    validTags.put("H1", null);
    validTags.put("H2", null);
    validTags.put("H3", null);
    validTags.put("H4", null);
    validTags.put("H5", null);
    validTags.put("HEAD", null);
    validTags.put("HR", null);
    validTags.put("HTML", null);
    validTags.put("I", null);
    validTags.put("IMG", null);
    validTags.put("LI", null);
    validTags.put("LINK", null);
    validTags.put("OL", null);
    validTags.put("P", null);
    validTags.put("PRE", null);
    validTags.put("STRONG", null);
    validTags.put("TABLE", null);
    validTags.put("TD", null);
    validTags.put("TH", null);
    validTags.put("TITLE", null);
    validTags.put("TR", null);
    validTags.put("TT", null);
    validTags.put("UL", null);
  }

///////////////////////////////////////////////////////////////////////////
// Replacing literal equivalents
///////////////////////////////////////////////////////////////////////////

  public static void main(String... args)
  {
    // The input prints as the quoted phrase in plain double quotes followed by "1 <= 2".
    System.out.println(HtmlTokenizer.replaceLiterals("&quot;this is a quotation&quot; 1 &lt;= 2"));
  }

  public static String replaceLiterals(String input)
  {
    // Every match of the combined pattern is replaced in one left-to-right pass. Entities not in
    // the table, such as "&zzz;", stay as written. Replaced text is not rescanned, so "&amp;lt;"
    // becomes "&lt;" rather than "<".
    Matcher matcher = pattern.matcher(input);
    StringBuffer sb = new StringBuffer();
    while (matcher.find())
    {
      // matcher.group() is the whole match, which is always a literalMap key because each
      // alternative is a key. appendReplacement treats '$' and '\' in the replacement specially,
      // but no mapped string contains either, so each is inserted literally.
      matcher.appendReplacement(sb, literalMap.get(matcher.group()));
    }
    return matcher.appendTail(sb).toString();
  }

  // an entity literal and its replacement text
  static class Literal
  {
    Literal(String from, String to)
    {
      this.from = from;
      this.to = to;
    }
    String from;
    String to;
  }

  /**
   * literalPattern holds the generated alternation source, pattern holds its compiled form, and
   * literalMap maps each matched entity to its replacement. The static block below fills all
   * three.
   */
  static final String literalPattern;
  static final Pattern pattern;
  static final Map<String, String> literalMap;

  /**
   * Entries use only letters, digits, '&', '#' and ';', none of which are regex metacharacters, so
   * they enter the pattern unescaped. Each entry ends in ';', so no entry is a prefix of another.
   * Matching is case-sensitive, so "&Agrave;" and "&agrave;" map to different letters.
   */
  static Literal[] literals =
    new Literal[]{
      new Literal("&quot;", "\""),
      new Literal("&#34;", "\""),
      new Literal("&amp;", "&"),
      new Literal("&#38;", "&"),
      new Literal("&lt;", "<"),
      new Literal("&#60;", "<"),
      new Literal("&gt;", ">"),
      new Literal("&#62;", ">"),
      new Literal("&ndash;", "-"),
      new Literal("&#8211;", "-"),
      new Literal("&mdash;", "--"),
      new Literal("&#8212;", "--"),
      new Literal("&lsquo;", "'"),
      new Literal("&#8216;", "'"),
      new Literal("&rsquo;", "'"),
      new Literal("&#8217;", "'"),
      new Literal("&ldquo;", "\""),
      new Literal("&#8220;", "\""),
      new Literal("&rdquo;", "\""),
      new Literal("&#8221;", "\""),
      new Literal("&prime;", "'"),
      new Literal("&#8242;", "'"),
      new Literal("&Prime;", "\""),
      new Literal("&#8243;", "\""),
      new Literal("&trade;", "\u0099"),
      new Literal("&#8482;", "\u0099"),

      new Literal("&#x2013;", "-"),
      new Literal("&#x2014;", "--"),
      new Literal("&#x2018;", "'"),
      new Literal("&#x2019;", "'"),
      new Literal("&#x201c;", "\""),
      new Literal("&#x201d;", "\""),
      new Literal("&#x2032;", "'"),
      new Literal("&#x2033;", "\""),
      new Literal("&#x2122;", "\u0099"),

      new Literal("&#9474;", "\u00A6"),

      new Literal("&bull;", "\u2022"),
      new Literal("&#8226;", "\u2022"),
      new Literal("&dagger;", "\u2020"),
      new Literal("&#8224;", "\u2020"),
      new Literal("&Dagger;", "\u2021"),
      new Literal("&#8225;", "\u2021"),
      new Literal("&lsaquo;", "\u2039"),
      new Literal("&#8249;", "\u2039"),
      new Literal("&rsaquo;", "\u203a"),
      new Literal("&#8250;", "\u203a"),
      new Literal("&euro;", "\u20ac"),
      new Literal("&#8364;", "\u20ac"),
      new Literal("&tilde;", "\u02dc"),
      new Literal("&#732;", "\u02dc"),
      new Literal("&circ;", "\u02c6"),
      new Literal("&#710;", "\u02c6"),

      new Literal("&#x2022;", "\u2022"),
      new Literal("&#x2020;", "\u2020"),
      new Literal("&#x2021;", "\u2021"),
      new Literal("&#x2039;", "\u2039"),
      new Literal("&#x203a;", "\u203a"),
      new Literal("&#x20ac;", "\u20ac"),
      new Literal("&#x2dc;", "\u02dc"),
      new Literal("&#x2c6;", "\u02c6"),

      new Literal("&#124;", "|"),
      new Literal("&ring;", "\u02da"),
      new Literal("&#730;", "\u02da"),

      new Literal("&nbsp;"     , " "),
      new Literal("&#160;"     , " "),
      new Literal("&iexcl;"    , "\u00a1"),
      new Literal("&#161;"     , "\u00a1"),
      new Literal("&cent;"     , "\u00a2"),
      new Literal("&#162;"     , "\u00a2"),
      new Literal("&pound;"    , "\u00a3"),
      new Literal("&#163;"     , "\u00a3"),
      new Literal("&curren;"   , "\u00a4"),
      new Literal("&#164;"     , "\u00a4"),
      new Literal("&yen;"      , "\u00a5"),
      new Literal("&#165;"     , "\u00a5"),
      new Literal("&brvbar;"   , "\u00a6"),
      new Literal("&#166;"     , "\u00a6"),
      new Literal("&sect;"     , "\u00a7"),
      new Literal("&#167;"     , "\u00a7"),
      new Literal("&uml;"      , "\u00a8"),
      new Literal("&#168;"     , "\u00a8"),
      new Literal("&copy;"     , "\u00a9"),
      new Literal("&#169;"     , "\u00a9"),
      new Literal("&ordf;"     , "\u00aa"),
      new Literal("&#170;"     , "\u00aa"),
      new Literal("&laquo;"    , "\u00ab"),
      new Literal("&#171;"     , "\u00ab"),
      new Literal("&not;"      , "\u00ac"),
      new Literal("&#172;"     , "\u00ac"),
      new Literal("&shy;"      , "\u00ad"),
      new Literal("&#173;"     , "\u00ad"),
      new Literal("&reg;"      , "\u00ae"),
      new Literal("&#174;"     , "\u00ae"),
      new Literal("&macr;"     , "\u00af"),
      new Literal("&#175;"     , "\u00af"),
      new Literal("&deg;"      , "\u00b0"),
      new Literal("&#176;"     , "\u00b0"),
      new Literal("&plusmn;"   , "\u00b1"),
      new Literal("&#177;"     , "\u00b1"),
      new Literal("&sup2;"     , "\u00b2"),
      new Literal("&#178;"     , "\u00b2"),
      new Literal("&sup3;"     , "\u00b3"),
      new Literal("&#179;"     , "\u00b3"),
      new Literal("&acute;"    , "\u00b4"),
      new Literal("&#180;"     , "\u00b4"),
      new Literal("&micro;"    , "\u00b5"),
      new Literal("&#181;"     , "\u00b5"),
      new Literal("&para;"     , "\u00b6"),
      new Literal("&#182;"     , "\u00b6"),
      new Literal("&middot;"   , "\u00b7"),
      new Literal("&#183;"     , "\u00b7"),
      new Literal("&cedil;"    , "\u00b8"),
      new Literal("&#184;"     , "\u00b8"),
      new Literal("&sup1;"     , "\u00b9"),
      new Literal("&#185;"     , "\u00b9"),
      new Literal("&ordm;"     , "\u00ba"),
      new Literal("&#186;"     , "\u00ba"),
      new Literal("&raquo;"    , "\u00bb"),
      new Literal("&#187;"     , "\u00bb"),
      new Literal("&frac14;"   , "\u00bc"),
      new Literal("&#188;"     , "\u00bc"),
      new Literal("&frac12;"   , "\u00bd"),
      new Literal("&#189;"     , "\u00bd"),
      new Literal("&frac34;"   , "\u00be"),
      new Literal("&#190;"     , "\u00be"),
      new Literal("&iquest;"   , "\u00bf"),
      new Literal("&#191;"     , "\u00bf"),
      new Literal("&Agrave;"   , "\u00c0"),
      new Literal("&#192;"     , "\u00c0"),
      new Literal("&Aacute;"   , "\u00c1"),
      new Literal("&#193;"     , "\u00c1"),
      new Literal("&Acirc;"    , "\u00c2"),
      new Literal("&#194;"     , "\u00c2"),
      new Literal("&Atilde;"   , "\u00c3"),
      new Literal("&#195;"     , "\u00c3"),
      new Literal("&Auml;"     , "\u00c4"),
      new Literal("&#196;"     , "\u00c4"),
      new Literal("&Aring;"    , "\u00c5"),
      new Literal("&#197;"     , "\u00c5"),
      new Literal("&AElig;"    , "\u00c6"),
      new Literal("&#198;"     , "\u00c6"),
      new Literal("&Ccedil;"   , "\u00c7"),
      new Literal("&#199;"     , "\u00c7"),
      new Literal("&Egrave;"   , "\u00c8"),
      new Literal("&#200;"     , "\u00c8"),
      new Literal("&Eacute;"   , "\u00c9"),
      new Literal("&#201;"     , "\u00c9"),
      new Literal("&Ecirc;"    , "\u00ca"),
      new Literal("&#202;"     , "\u00ca"),
      new Literal("&Euml;"     , "\u00cb"),
      new Literal("&#203;"     , "\u00cb"),
      new Literal("&Igrave;"   , "\u00cc"),
      new Literal("&#204;"     , "\u00cc"),
      new Literal("&Iacute;"   , "\u00cd"),
      new Literal("&#205;"     , "\u00cd"),
      new Literal("&Icirc;"    , "\u00ce"),
      new Literal("&#206;"     , "\u00ce"),
      new Literal("&Iuml;"     , "\u00cf"),
      new Literal("&#207;"     , "\u00cf"),
      new Literal("&ETH;"      , "\u00d0"),
      new Literal("&#208;"     , "\u00d0"),
      new Literal("&Ntilde;"   , "\u00d1"),
      new Literal("&#209;"     , "\u00d1"),
      new Literal("&Ograve;"   , "\u00d2"),
      new Literal("&#210;"     , "\u00d2"),
      new Literal("&Oacute;"   , "\u00d3"),
      new Literal("&#211;"     , "\u00d3"),
      new Literal("&Ocirc;"    , "\u00d4"),
      new Literal("&#212;"     , "\u00d4"),
      new Literal("&Otilde;"   , "\u00d5"),
      new Literal("&#213;"     , "\u00d5"),
      new Literal("&Ouml;"     , "\u00d6"),
      new Literal("&#214;"     , "\u00d6"),
      new Literal("&times;"    , "\u00d7"),
      new Literal("&#215;"     , "\u00d7"),
      new Literal("&Oslash;"   , "\u00d8"),
      new Literal("&#216;"     , "\u00d8"),
      new Literal("&Ugrave;"   , "\u00d9"),
      new Literal("&#217;"     , "\u00d9"),
      new Literal("&Uacute;"   , "\u00da"),
      new Literal("&#218;"     , "\u00da"),
      new Literal("&Ucirc;"    , "\u00db"),
      new Literal("&#219;"     , "\u00db"),
      new Literal("&Uml;"      , "\u00dc"),
      new Literal("&#220;"     , "\u00dc"),
      new Literal("&Yacute;"   , "\u00dd"),
      new Literal("&#221;"     , "\u00dd"),
      new Literal("&THORN;"    , "\u00de"),
      new Literal("&#222;"     , "\u00de"),
      new Literal("&szlig;"    , "\u00df"),
      new Literal("&#223;"     , "\u00df"),
      new Literal("&agrave;"   , "\u00e0"),
      new Literal("&#224;"     , "\u00e0"),
      new Literal("&aacute;"   , "\u00e1"),
      new Literal("&#225;"     , "\u00e1"),
      new Literal("&acirc;"    , "\u00e2"),
      new Literal("&#226;"     , "\u00e2"),
      new Literal("&atilde;"   , "\u00e3"),
      new Literal("&#227;"     , "\u00e3"),
      new Literal("&auml;"     , "\u00e4"),
      new Literal("&#228;"     , "\u00e4"),
      new Literal("&aring;"    , "\u00e5"),
      new Literal("&#229;"     , "\u00e5"),
      new Literal("&aelig;"    , "\u00e6"),
      new Literal("&#230;"     , "\u00e6"),
      new Literal("&ccedil;"   , "\u00e7"),
      new Literal("&#231;"     , "\u00e7"),
      new Literal("&egrave;"   , "\u00e8"),
      new Literal("&#232;"     , "\u00e8"),
      new Literal("&eacute;"   , "\u00e9"),
      new Literal("&#233;"     , "\u00e9"),
      new Literal("&ecirc;"    , "\u00ea"),
      new Literal("&#234;"     , "\u00ea"),
      new Literal("&euml;"     , "\u00eb"),
      new Literal("&#235;"     , "\u00eb"),
      new Literal("&igrave;"   , "\u00ec"),
      new Literal("&#236;"     , "\u00ec"),
      new Literal("&iacute;"   , "\u00ed"),
      new Literal("&#237;"     , "\u00ed"),
      new Literal("&icirc;"    , "\u00ee"),
      new Literal("&#238;"     , "\u00ee"),
      new Literal("&iuml;"     , "\u00ef"),
      new Literal("&#239;"     , "\u00ef"),
      new Literal("&eth;"      , "\u00f0"),
      new Literal("&#240;"     , "\u00f0"),
      new Literal("&ntilde;"   , "\u00f1"),
      new Literal("&#241;"     , "\u00f1"),
      new Literal("&ograve;"   , "\u00f2"),
      new Literal("&#242;"     , "\u00f2"),
      new Literal("&oacute;"   , "\u00f3"),
      new Literal("&#243;"     , "\u00f3"),
      new Literal("&ocirc;"    , "\u00f4"),
      new Literal("&#244;"     , "\u00f4"),
      new Literal("&otilde;"   , "\u00f5"),
      new Literal("&#245;"     , "\u00f5"),
      new Literal("&ouml;"     , "\u00f6"),
      new Literal("&#246;"     , "\u00f6"),
      new Literal("&divide;"   , "\u00f7"),
      new Literal("&#247;"     , "\u00f7"),
      new Literal("&oslash;"   , "\u00f8"),
      new Literal("&#248;"     , "\u00f8"),
      new Literal("&ugrave;"   , "\u00f9"),
      new Literal("&#249;"     , "\u00f9"),
      new Literal("&uacute;"   , "\u00fa"),
      new Literal("&#250;"     , "\u00fa"),
      new Literal("&ucirc;"    , "\u00fb"),
      new Literal("&#251;"     , "\u00fb"),
      new Literal("&uuml;"     , "\u00fc"),
      new Literal("&#252;"     , "\u00fc"),
      new Literal("&yacute;"   , "\u00fd"),
      new Literal("&#253;"     , "\u00fd"),
      new Literal("&thorn;"    , "\u00fe"),
      new Literal("&#254;"     , "\u00fe"),
      new Literal("&yuml;"     , "\u00ff"),
      new Literal("&#255;"     , "\u00ff")
    };

  static
  {
    // Each entry becomes one alternative, for example "(&quot;)|(&#34;)". The alternation tries
    // the entries in array order, and matching is case-sensitive.
    literalMap = new HashMap();
    // Static initializers run in textual order, so this block must come after the literals array;
    // otherwise literals would still be null here.
    StringBuilder sb = new StringBuilder();
    for(int i=0; i<literals.length; i++)
    {
      Literal lit = literals[i];
      if (i > 0)
        sb.append("|");
      sb.append("(").append(lit.from).append(")");
      literalMap.put(lit.from, lit.to);
    }
    literalPattern = sb.toString();
    pattern = Pattern.compile(literalPattern);
  }

}
