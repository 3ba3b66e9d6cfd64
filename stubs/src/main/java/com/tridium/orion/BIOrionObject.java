// Stand-in for the host ORM's interface of a persistent object.
package com.tridium.orion;

import javax.baja.sys.BInterface;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIOrionObject
  extends BInterface
{
  BValue get(Property property);
  OrionType getOrionType();
  String toDisplayString(Context cx);
  boolean isAuditable();

  Type TYPE = Sys.loadType(BIOrionObject.class);
}
