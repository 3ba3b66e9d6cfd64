/*
 * Holds a tag name and an optional class name as a value object; equals and hashCode use both
 * fields, and a null class name matches only another null.
 */
package com.tridium.html.util;

public class Selector
{
  public Selector(String tagName, String className)
  {
    this.tagName = tagName;
    this.className = className;
  }

  public String toString()
  {
    return "Selector (" + tagName + ", " + className + ")";
  }

  public boolean equals(Object obj)
  {
    // must be selector
    if (obj instanceof Selector)
    {
      Selector sel = (Selector)obj;

      // make sure both are the same
      if (sel.getTagName().equals(tagName))
      {
        // make sure the classnames match
        if (sel.getClassName() == null && className == null)
          return true;
        else if (sel.getClassName() != null && sel.getClassName().equals(className))
          return true;
      }
    }
    return false;
  }

  public int hashCode()
  {
    int t = tagName.hashCode();
    // A null class name hashes as 0, so a selector without a class hashes to its tag name's hash
    // alone.
    int c = (className == null) ? 0: className.hashCode();
    return t ^ c;
  }

  public String getTagName() { return tagName; }
  public String getClassName() { return className; }

  private String tagName;
  private String className;
}
