/*
 * Holds one CSS property name and its value text. Construction renames a couple of property names
 * to the HTML attribute names they map to.
 */
package com.tridium.html.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Declarator models a property declaration.
 */
public class Declarator
{

//////////////////////////////////////////////////////////////////////////
// public
//////////////////////////////////////////////////////////////////////////
  
  public Declarator(String name, String value)
  {
    // map css attribute name to special case name
    String x = xref.get(name);
    // The lookup is exact and case-sensitive. CSSParser upper-cases names first, so "background"
    // arrives as "BACKGROUND" and is stored as "BGCOLOR"; unmapped names are kept unchanged.
    this.name = (x == null) ? name : x;
    this.value = value;
  }
  
  public String toString()
  {
    return "Declarator (" + name + ", " + value + ")";
  }

  public String getName()
  {
    return name;
  }
  
  public String getValue()
  {
    return value;
  }

//////////////////////////////////////////////////////////////////////////
// Private
//////////////////////////////////////////////////////////////////////////

  private String name;
  private String value;
  private static Map<String,String> xref = new HashMap<String,String>();
  
  static
  { 
    // name mapping
    xref.put("BACKGROUND", "BGCOLOR");
    xref.put("TEXT-ALIGN", "ALIGN");
  }

}
