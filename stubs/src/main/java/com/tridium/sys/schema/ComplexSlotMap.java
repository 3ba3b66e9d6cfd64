// Stand-in for the host framework's slot map of a complex: the slot path an audit names a component by.
package com.tridium.sys.schema;

import javax.baja.naming.BasicQuery;
import javax.baja.naming.OrdQuery;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;

public final class ComplexSlotMap
{
  private ComplexSlotMap() {}

  public static OrdQuery getAuditSlotPath(BComponent c, Context cx)
  {
    return c.getParent() == null ? null : new BasicQuery("slot", c.getSlotPath().getBody());
  }
}
