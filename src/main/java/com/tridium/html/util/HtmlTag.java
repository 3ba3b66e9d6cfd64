/*
 * Represents one parsed HTML tag as a name, a caller-supplied attribute map and a stored line
 * number, with typed accessors that read attributes on demand. Stylesheet defaults are merged into
 * that same map, so later reads see them, but existing attributes are never overwritten.
 */
package com.tridium.html.util;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class HtmlTag extends HtmlNode
{

////////////////////////////////////////////////////////////////
//  constructor
////////////////////////////////////////////////////////////////

  public HtmlTag(String name, Map<String, String> attribs, int lineNo)
  {
    this.name      = name;
    // The map is kept by reference, so applyStyleSheetDefaults writes into the caller's map, which
    // must allow put.
    this.attribs   = attribs;
    this.lineNo    = lineNo;
  }

////////////////////////////////////////////////////////////////
//  toString
////////////////////////////////////////////////////////////////

  public String toString()
  {
    StringBuilder sb = new StringBuilder(name);
    if( attribs.size() > 0 )
    {
      sb.append(" (");
      for(Iterator<String> it = attribs.keySet().iterator(); it.hasNext();)
      {
        String name = it.next();
        String value = attribs.get(name);
        sb.append(name).append(", ");
        sb.append(value).append("; ");
      }
      sb.append(")");
    }
    // Prints one more than the stored line number, so a tag with lineNo 0 shows as [1].
    sb.append(" [" + (lineNo+1) + "]");
    return sb.toString();
  }

////////////////////////////////////////////////////////////////
//  attributes
////////////////////////////////////////////////////////////////

  /**
   * Set any stylesheet defaults for this node.
   */
  public void applyStyleSheetDefaults(ArrayList<Declarator> defaults)
  {
    if (defaults==null) return;
    for(int i=0; i<defaults.size(); ++i)
    {
      final Declarator dec = defaults.get(i);
      final String  attrib = getAttribute(dec.getName());
      // Only keys with no value get the default, so if the list has two declarators with the same
      // name, the first one wins.
      if (attrib==null) attribs.put(dec.getName(), dec.getValue());
    }
  }

  public String getTagName() { return name; }

  public int getLineNumber() { return lineNo; }

  public boolean hasAttribute(String key)
  {
    return attribs.containsKey(key);
  }

  public String getAttribute(String key)
  {
    return attribs.get(key);
  }

  public Color getColorAttribute(String key, Color defaultColor)
  {
    String color = getAttribute(key);
    // A present value is decoded with Color.white passed to ColorCodec.decode; defaultColor is
    // used only when the key is absent.
    return color == null ? defaultColor : ColorCodec.decode(color, Color.white);
  }

  public int getIntegerAttribute(String key, int defaultVal)
  {
    String val = getAttribute(key);
    // A present but non-numeric value throws NumberFormatException instead of falling back to
    // defaultVal.
    return val == null ? defaultVal : Integer.parseInt(val);
  }

////////////////////////////////////////////////////////////////
//  Fields
////////////////////////////////////////////////////////////////

  private int lineNo;
  private String name;
  private Map<String, String> attribs;
}
