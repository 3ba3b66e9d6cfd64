/*
 * One ordered output field of a terminal node; BTerminalNode.getSchema walks the mappings in order
 * and takes each element name that the source has and that is not yet taken.
 */
package com.tridium.seriestransform.terminal;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One output field of a terminal node: a field of its source, by name, with its type.
 */
public class BTerminalMapping
  extends BComponent
{
  public static final Property elementName = newProperty(0, "", null);
  public String getElementName() { return getString(elementName); }
  public void setElementName(String v) { setString(elementName, v, null); }

  /**
   * getSchema takes field types from the source, not from this name; the deprecated BTerminalMap
   * constructor fills it with the field type's toString.
   */
  public static final Property typeName = newProperty(0, "", null);
  public String getTypeName() { return getString(typeName); }
  public void setTypeName(String v) { setString(typeName, v, null); }

  public BTerminalMapping() {}

  public BTerminalMapping(String elementName, String typeName)
  {
    setElementName(elementName);
    setTypeName(typeName);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTerminalMapping.class);
}
