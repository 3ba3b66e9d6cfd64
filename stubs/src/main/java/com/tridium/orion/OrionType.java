// Stand-in for the host ORM's type of a persistent class: its stored properties.
package com.tridium.orion;

import javax.baja.sys.Property;
import javax.baja.sys.Type;

public class OrionType
  extends Type
{
  public OrionType(Class<?> cls) { super(cls); }

  /** The properties stored as columns: the type's frozen properties. */
  public Property[] getPersistentProperties() { return getProperties(); }
}
