package com.tridium.seriestransform.composite;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The mappings of a composite node: its children.
 */
public class BCompositeMap
  extends BComponent
{
  /**
   * Holds no properties of its own; BCompositeNode reads its BCompositeMapping children.
   */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCompositeMap.class);
}
