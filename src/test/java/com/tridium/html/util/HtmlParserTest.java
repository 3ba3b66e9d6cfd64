/*
 * Tests the HTML parser, the CSS parser and the colour codec on short inline inputs. The page test
 * parses markup with unclosed cells and looks tags and attributes up by upper-case name. The style
 * sheet test checks that a grouped rule maps each selector to the same declaration list. The
 * colour test decodes rgb(), short and long hex forms, with defaults for bad input, and encodes
 * back.
 */
package com.tridium.html.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The HTML/CSS parser and colour codec on pages the tests write. */
class HtmlParserTest
{
  @Test
  void pageBecomesATreeWithMissingEndTagsClosed()
  {
    HtmlParser p = new HtmlParser();
    // The second <td> has no end tag before it, and the table sits inside the unclosed <p>, so
    // both end up under P.
    p.parse("<html><body><p class=x>Hello <b>world</b>\n<table><tr><td nowrap>a<td bgcolor='#ff0000' width=3>b</table></body></html>");
    HtmlTag body = p.getParseRoot().getTagNode("HTML").getTagNode("BODY");
    HtmlTag para = body.getTagNode("P");
    assertEquals("x", para.getAttribute("CLASS"));
    assertEquals("Hello ", para.getTextNodes()[0].getText());
    assertEquals("world", para.getTagNode("B").getTextNodes()[0].getText());
    HtmlTag[] cells = para.getTagNode("TABLE").getTagNode("TR").getTagNodes("TD");
    // Opening a new <td> closes the open one, giving two sibling cells instead of nested ones.
    assertEquals(2, cells.length, "the second <td> closes the first");
    assertTrue(cells[0].hasAttribute("NOWRAP"));
    // A bare attribute such as nowrap is present but has a null value.
    assertNull(cells[0].getAttribute("NOWRAP"));
    assertEquals(Color.red, cells[1].getColorAttribute("BGCOLOR", Color.black));
    assertEquals(3, cells[1].getIntegerAttribute("WIDTH", 0));
    // The quoted value '#ff0000' must be read whole, leaving no stray attribute with an empty
    // name.
    assertFalse(cells[1].hasAttribute(""), "a quoted value leaves no empty-named attribute");
  }

  @Test
  void styleSheetRulesMapEachSelectorOfAGroup()
  {
    // The commented-out rule is skipped, leaving three selectors: P, TD with class big, and B.
    Map<Selector, List<Declarator>> rules = new CSSParser().parse("/* p { a:b } */ p, td.big { color: red; font-size: 12px } b{x:y}");
    assertEquals(3, rules.size());
    List<Declarator> td = rules.get(new Selector("TD", "big"));
    assertNotNull(td, rules.toString());
    // Both selectors of one group share the same declaration list object, not copies.
    assertSame(td, rules.get(new Selector("P", null)));
    assertEquals("red", td.get(0).getValue());
    assertEquals("12px", td.get(1).getValue());
  }

  @Test
  void coloursDecodeFromNamesHexAndFunctionsAndEncodeBack()
  {
    assertEquals(new Color(1, 2, 3), ColorCodec.decode("rgb(1, 2, 3)"));
    // The short form doubles each digit: #abc gives aa, bb, cc.
    assertEquals(new Color(0xaa, 0xbb, 0xcc), ColorCodec.decode("#abc"));
    assertEquals(new Color(0x12, 0x34, 0x56), ColorCodec.decode("#123456"));
    assertEquals(Color.white, ColorCodec.decode("bogus", Color.white));
    // Unknown names and the empty string both fall back to the given default.
    assertEquals(Color.white, ColorCodec.decode("", Color.white));
    // Encoding writes six lowercase hex digits with zero padding: 5, 16 and 255 become 05, 10 and
    // ff.
    assertEquals("#0510ff", ColorCodec.encode(new Color(5, 16, 255)));
    assertEquals(Color.red, ColorCodec.decode(ColorCodec.encode(Color.red)));
  }
}
