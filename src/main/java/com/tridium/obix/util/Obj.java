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
  public String getElement() { return element; }
  public void setStatus(String status) { attrs.put("status", status); }
  public void setWritable(Boolean writable) { attrs.put("writable", writable == null ? null : writable.toString()); }
  public void setNull(Boolean isNull) { attrs.put("null", isNull == null ? null : isNull.toString()); }
  /** Sets an attribute of its own (null drops it). */
  public void setAttr(String name, String val) { attrs.put(name, val); }

  /** Makes this a ref to the object: its name, href and contract stay; its value and state go. */
  public void makeRef()
  {
    element = "ref";
    val = null;
    // Status, writable, null and custom attributes all go with the value.
    attrs.clear();
  }

  /** Makes this a new ref of the name to the href. */
  public void initRef(String name, String href)
  {
    // Reset first so nothing of the earlier object carries into the ref.
    reset();
    element = "ref";
    this.name = name;
    this.href = href;
  }

  /** Clears the attributes; the element stays. */
  public Obj reset()
  {
    // The element is left as it was.
    name = href = is = val = null;
    attrs.clear();
    return this;
  }

  /** Writes the start tag, left open for children or closed as an empty element. */
  public void write(ObixEncoder out, boolean open)
  {
    // Attributes go as name/value pairs: the four fixed ones first, then the others in the order
    // first set; values may be null.
    java.util.List<String> a = new java.util.ArrayList<>(java.util.Arrays.asList("name", name, "href", href, "is", is, "val", val));
    attrs.forEach((k, v) -> { a.add(k); a.add(v); });
    out.startElem(element, a.toArray(new String[0]), open);
  }

  public void endElem(ObixEncoder out)
  {
    // Use after write with open true, and don't change the element in between, or the end tag
    // won't match.
    out.endElem(element);
  }

  private String element = "obj";
  private String name;
  private String href;
  private String is;
  private String val;
  /**
   * Insertion ordered; setting a key again keeps its first place.
   */
  private final java.util.Map<String, String> attrs = new java.util.LinkedHashMap<>();
}
