package com.tridium.obix.util;

import javax.baja.obix.io.ObixEncoder;

/**
 * An oBIX element written straight to an encoder: its start tag (open, or closed as an empty
 * element) with its attributes, and its end tag.
 */
public class Obj
{
  public void setElement(String element) { this.element = element; }
  public void setName(String name) { this.name = name; }
  public void setHref(String href) { this.href = href; }
  public void setIs(String is) { this.is = is; }
  public void setVal(String val) { this.val = val; }

  /** Clears the attributes; the element stays. */
  public Obj reset()
  {
    name = href = is = val = null;
    return this;
  }

  /** Writes the start tag, left open for children or closed as an empty element. */
  public void write(ObixEncoder out, boolean open)
  {
    out.startElem(element, name, href, is, val, open);
  }

  public void endElem(ObixEncoder out)
  {
    out.endElem(element);
  }

  private String element = "obj";
  private String name;
  private String href;
  private String is;
  private String val;
}
