/*
 * Converts between Color objects and CSS-style color text. decode tries, in turn, a '#' hex
 * literal, a case-insensitive name from the predefined table and an rgb(...) function. It returns
 * a fallback color for anything else and for any exception raised while parsing. encode goes the
 * other way: it prefers a table name and otherwise writes six lowercase hex digits. Both
 * directions share the two static maps that predefine fills in the static block.
 */
package com.tridium.html.util;

import java.awt.Color;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.baja.nre.util.TextUtil;

/**
 * ColorCodec is a util for encoding/decoding
 * Color objects to and from strings.
 */
public class ColorCodec
{

//////////////////////////////////////////////////////////////////////////
// public
//////////////////////////////////////////////////////////////////////////

  public static Color decode(String cur)
  {
    // Falls back to DEFAULT, which is black, when the text cannot be decoded.
    return decode(cur, DEFAULT);
  }

  public static Color decode(String cur, Color defaultVal)
  {
    // Parse failures below surface as exceptions that the catch turns into defaultVal: null or an
    // empty string fails at charAt(0), a bad digit fails in fromHexChar, a missing rgb component
    // fails in nextToken, and an out-of-range component fails in the Color constructor.
    try
    {
      // numeric literal - parse it
      if (cur.charAt(0) == '#') return decodeNumeric(cur);

      // named color
      Color c = toColor.get(TextUtil.toLowerCase(cur));
      // The name is lower-cased before lookup, so "Red", "RED" and "red" all resolve to the same
      // entry.
      if (c != null) return c;

      // function style rgb(<red>, <green>, <blue>)
      if (cur.indexOf((int)'(') > 0) return decodeFunction(cur);

      // unknown - default color
      return defaultVal;
    }
    catch(Exception e)
    {
      // The bad text is logged at warning level on the "html" logger, and the caller's fallback is
      // returned.
      log.warning("Invalid color: " + cur);
      return defaultVal;
    }
  }

  /**
   * A color found in the table comes back as its name. For names sharing a value, predefine lets
   * the name listed later win, so 0x808080 encodes as "grey" and 0x00ffff as "cyan". Alpha is not
   * written, so a translucent color that is not in the table encodes as its opaque hex.
   */
  public static String encode(Color color)
  {
    // use an predefined color name if possible
    String predefColorName = fromColor.get(color);
    if (predefColorName != null) return predefColorName;

    // otherwise encode the hex value
    int r = color.getRed();
    int g = color.getGreen();
    int b = color.getBlue();
    StringBuilder s = new StringBuilder(8);
    s.append('#');
    // Only the zero pad is conditional; the hex digits are appended every time. E.g. a red of 10
    // appends "0" then "a", so Color(10, 200, 5) encodes as "#0ac805".
    if (r < 16) s.append(0); s.append(Integer.toHexString(r));
    if (g < 16) s.append(0); s.append(Integer.toHexString(g));
    if (b < 16) s.append(0); s.append(Integer.toHexString(b));
    return s.toString();
  }

  /**
   * Accepts only #rgb and #rrggbb; any other length leaves all three components at 0 and yields
   * black rather than an error.
   */
  private static Color decodeNumeric(String cur)
  {
    int r = 0;
    int g = 0;
    int b = 0;

    // The short form repeats each digit: #f80 gives r = 0xff, g = 0x88 and b = 0x00.
    if (cur.length() == 4)
    {
      // #XYZ to color c = 0xWWXXYYZZ
      r = fromHexChar(cur.charAt(1)); r = (r << 4) | r;
      g = fromHexChar(cur.charAt(2)); g = (g << 4) | g;
      b = fromHexChar(cur.charAt(3)); b = (b << 4) | b;
    }
    else if (cur.length() == 7)
    {
      // #AABBCC to color c = 0xWWAABBCC
      r = (fromHexChar(cur.charAt(1))<<4) | fromHexChar(cur.charAt(2));
      // Each pair is the high digit shifted left four bits ORed with the low digit: #1a2b3c gives
      // r = 26, g = 43 and b = 60.
      g = (fromHexChar(cur.charAt(3))<<4) | fromHexChar(cur.charAt(4));
      b = (fromHexChar(cur.charAt(5))<<4) | fromHexChar(cur.charAt(6));
    }

    return new Color(r, g, b);
  }

  /**
   * Maps one hex digit of either case to 0..15, e.g. 'c' and 'C' both give 12; any other character
   * throws, and decode reports that as an invalid color.
   */
  private static int fromHexChar(char ch)
  {
    if (ch >= '0' && ch <= '9')
      return ch - '0';

    if (ch >= 'A' && ch <= 'F')
      return 10 + ch - 'A';

    if (ch >= 'a' && ch <= 'f')
      return 10 + ch - 'a';

    throw new IllegalArgumentException("Invalid hex char '" + ch + "'");
  }

  /**
   * Only the lowercase prefix "rgb(" with ')' as the very last character is accepted, so
   * "RGB(1,2,3)" and text with a trailing space both end at DEFAULT.
   */
  private static Color decodeFunction(String cur)
  {
    if ((cur.charAt(0)  == 'r') &&
        (cur.charAt(1)  == 'g') &&
        (cur.charAt(2)  == 'b') &&
        (cur.charAt(3)  == '(') &&
        (cur.charAt(cur.length()-1) == ')'))
    {
      String args = cur.substring(4, cur.length()-1); // (xxx)
      // Spaces and commas are both delimiters, so "255, 0, 0" and "255 0 0" give the same three
      // tokens. Tokens past the third are ignored, and fewer than three throw
      // NoSuchElementException.
      StringTokenizer st = new StringTokenizer(args, " ,");

      // red
      int r = parseNumeric(st.nextToken());

      // green
      int g = parseNumeric(st.nextToken());

      // blue
      int b = parseNumeric(st.nextToken());

      return new Color(r, g, b);
    }

    // Function-style text that is not in rgb(...) form ends here.
    return DEFAULT;
  }

  /**
   * A trailing '%' scales an integer percentage onto 0..255 and truncates: "50%" gives 127 (from
   * 127.5) and "100%" gives 255. A fractional percentage such as "12.5%" throws
   * NumberFormatException, and plain values are returned as written for the Color constructor to
   * range-check.
   */
  private static int parseNumeric(String s)
  {
    if (s.charAt(s.length()-1) == '%')
    {
      s = s.substring(0, s.length()-1);
      double percent = Integer.parseInt(s) / 100.0;
      return (int)(255 * percent);
    }
    else
    {
      return Integer.parseInt(s);
    }
  }

//////////////////////////////////////////////////////////////////////////
// Static Initializer
//////////////////////////////////////////////////////////////////////////

  private static void predefine(String name, Color c)
  {
    // Both maps are written together. The toColor keys must be lower case because decode
    // lower-cases before lookup, and a color already in fromColor is overwritten by the later
    // name.
    toColor.put(name, c);
    fromColor.put(c, name);
  }

//////////////////////////////////////////////////////////////////////////
// Fields
//////////////////////////////////////////////////////////////////////////

  private static Hashtable<String,Color> toColor = new Hashtable<String,Color>(301);
  /**
   * Both tables must stay declared above the static block: static initializers run in text order,
   * and predefine would otherwise find them null.
   */
  private static Hashtable<Color,String> fromColor = new Hashtable<Color,String>(301);
  private static final Logger log = Logger.getLogger("html");
  
  /**
   * Black is the fallback for decode(String) and for function-style text not in rgb(...) form.
   */
  public static final Color DEFAULT = Color.black;

  static
  {
    predefine("aliceblue", new Color(0xf0f8ff));
    predefine("antiquewhite", new Color(0xfaebd7));
    predefine("aqua", new Color(0x00ffff));
    predefine("aquamarine", new Color(0x7fffd4));
    predefine("azure", new Color(0xf0ffff));
    predefine("beige", new Color(0xf5f5dc));
    predefine("bisque", new Color(0xffe4c4));
    predefine("black", new Color(0x000000));
    predefine("blanchedalmond", new Color(0xffebcd));
    predefine("blue", new Color(0x0000ff));
    predefine("blueviolet", new Color(0x8a2be2));
    predefine("brown", new Color(0xa52a2a));
    predefine("burlywood", new Color(0xdeb887));
    predefine("cadetblue", new Color(0x5f9ea0));
    predefine("chartreuse", new Color(0x7fff00));
    predefine("chocolate", new Color(0xd2691e));
    predefine("coral", new Color(0xff7f50));
    predefine("cornflowerblue", new Color(0x6495ed));
    predefine("cornsilk", new Color(0xfff8dc));
    predefine("crimson", new Color(0xdc143c));
    predefine("cyan", new Color(0x00ffff));
    predefine("darkblue", new Color(0x00008b));
    predefine("darkcyan", new Color(0x008b8b));
    predefine("darkgoldenrod", new Color(0xb8860b));
    predefine("darkgray", new Color(0xa9a9a9));
    predefine("darkgreen", new Color(0x006400));
    predefine("darkgrey", new Color(0xa9a9a9));
    predefine("darkkhaki", new Color(0xbdb76b));
    predefine("darkmagenta", new Color(0x8b008b));
    predefine("darkolivegreen", new Color(0x556b2f));
    predefine("darkorange", new Color(0xff8c00));
    predefine("darkorchid", new Color(0x9932cc));
    predefine("darkred", new Color(0x8b0000));
    predefine("darksalmon", new Color(0xe9967a));
    predefine("darkseagreen", new Color(0x8fbc8f));
    predefine("darkslateblue", new Color(0x483d8b));
    predefine("darkslategray", new Color(0x2f4f4f));
    predefine("darkslategrey", new Color(0x2f4f4f));
    predefine("darkturquoise", new Color(0x00ced1));
    predefine("darkviolet", new Color(0x9400d3));
    predefine("deeppink", new Color(0xff1493));
    predefine("deepskyblue", new Color(0x00bfff));
    predefine("dimgray", new Color(0x696969));
    predefine("dimgrey", new Color(0x696969));
    predefine("dodgerblue", new Color(0x1e90ff));
    predefine("firebrick", new Color(0xb22222));
    predefine("floralwhite", new Color(0xfffaf0));
    predefine("forestgreen", new Color(0x228b22));
    predefine("fuchsia", new Color(0xff00ff));
    predefine("gainsboro", new Color(0xdcdcdc));
    predefine("ghostwhite", new Color(0xf8f8ff));
    predefine("gold", new Color(0xffd700));
    predefine("goldenrod", new Color(0xdaa520));
    predefine("gray", new Color(0x808080));
    predefine("grey", new Color(0x808080));
    predefine("green", new Color(0x008000));
    predefine("greenyellow", new Color(0xadff2f));
    predefine("honeydew", new Color(0xf0fff0));
    predefine("hotpink", new Color(0xff69b4));
    predefine("indianred", new Color(0xcd5c5c));
    predefine("indigo", new Color(0x4b0082));
    predefine("ivory", new Color(0xfffff0));
    predefine("khaki", new Color(0xf0e68c));
    predefine("lavender", new Color(0xe6e6fa));
    predefine("lavenderblush", new Color(0xfff0f5));
    predefine("lawngreen", new Color(0x7cfc00));
    predefine("lemonchiffon", new Color(0xfffacd));
    predefine("lightblue", new Color(0xadd8e6));
    predefine("lightcoral", new Color(0xf08080));
    predefine("lightcyan", new Color(0xe0ffff));
    predefine("lightgoldenrodyellow", new Color(0xfafad2));
    predefine("lightgray", new Color(0xd3d3d3));
    predefine("lightgreen", new Color(0x90ee90));
    predefine("lightgrey", new Color(0xd3d3d3));
    predefine("lightpink", new Color(0xffb6c1));
    predefine("lightsalmon", new Color(0xffa07a));
    predefine("lightseagreen", new Color(0x20b2aa));
    predefine("lightskyblue", new Color(0x87cefa));
    predefine("lightslategray", new Color(0x778899));
    predefine("lightslategrey", new Color(0x778899));
    predefine("lightsteelblue", new Color(0xb0c4de));
    predefine("lightyellow", new Color(0xffffe0));
    predefine("lime", new Color(0x00ff00));
    predefine("limegreen", new Color(0x32cd32));
    predefine("linen", new Color(0xfaf0e6));
    predefine("magenta", new Color(0xff00ff));
    predefine("maroon", new Color(0x800000));
    predefine("mediumaquamarine", new Color(0x66cdaa));
    predefine("mediumblue", new Color(0x0000cd));
    predefine("mediumorchid", new Color(0xba55d3));
    predefine("mediumpurple", new Color(0x9370db));
    predefine("mediumseagreen", new Color(0x3cb371));
    predefine("mediumslateblue", new Color(0x7b68ee));
    predefine("mediumspringgreen", new Color(0x00fa9a));
    predefine("mediumturquoise", new Color(0x48d1cc));
    predefine("mediumvioletred", new Color(0xc71585));
    predefine("midnightblue", new Color(0x191970));
    predefine("mintcream", new Color(0xf5fffa));
    predefine("mistyrose", new Color(0xffe4e1));
    predefine("moccasin", new Color(0xffe4b5));
    predefine("navajowhite", new Color(0xffdead));
    predefine("navy", new Color(0x000080));
    // "none" is fully transparent black. Color.equals compares alpha too, so it stays apart from
    // "black" in fromColor and encodes back as "none".
    predefine("none", new Color(0,true)); // alpha=0
    predefine("oldlace", new Color(0xfdf5e6));
    predefine("olive", new Color(0x808000));
    predefine("olivedrab", new Color(0x6b8e23));
    predefine("orange", new Color(0xffa500));
    predefine("orangered", new Color(0xff4500));
    predefine("orchid", new Color(0xda70d6));
    predefine("palegoldenrod", new Color(0xeee8aa));
    predefine("palegreen", new Color(0x98fb98));
    predefine("paleturquoise", new Color(0xafeeee));
    predefine("palevioletred", new Color(0xdb7093));
    predefine("papayawhip", new Color(0xffefd5));
    predefine("peachpuff", new Color(0xffdab9));
    predefine("peru", new Color(0xcd853f));
    predefine("pink", new Color(0xffc0cb));
    predefine("plum", new Color(0xdda0dd));
    predefine("powderblue", new Color(0xb0e0e6));
    predefine("purple", new Color(0x800080));
    predefine("red", new Color(0xff0000));
    predefine("rosybrown", new Color(0xbc8f8f));
    predefine("royalblue", new Color(0x4169e1));
    predefine("saddlebrown", new Color(0x8b4513));
    predefine("salmon", new Color(0xfa8072));
    predefine("sandybrown", new Color(0xf4a460));
    predefine("seagreen", new Color(0x2e8b57));
    predefine("seashell", new Color(0xfff5ee));
    predefine("sienna", new Color(0xa0522d));
    predefine("silver", new Color(0xc0c0c0));
    predefine("skyblue", new Color(0x87ceeb));
    predefine("slateblue", new Color(0x6a5acd));
    predefine("slategray", new Color(0x708090));
    predefine("slategrey", new Color(0x708090));
    predefine("snow", new Color(0xfffafa));
    predefine("springgreen", new Color(0x00ff7f));
    predefine("steelblue", new Color(0x4682b4));
    predefine("tan", new Color(0xd2b48c));
    predefine("teal", new Color(0x008080));
    predefine("thistle", new Color(0xd8bfd8));
    predefine("tomato", new Color(0xff6347));
    predefine("turquoise", new Color(0x40e0d0));
    predefine("violet", new Color(0xee82ee));
    predefine("wheat", new Color(0xf5deb3));
    predefine("white", new Color(0xffffff));
    predefine("whitesmoke", new Color(0xf5f5f5));
    predefine("yellow", new Color(0xffff00));
    predefine("yellowgreen", new Color(0x9acd32));
  }

}
