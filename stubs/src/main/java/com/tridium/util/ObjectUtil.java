// Stand-in for the host framework's object utilities: resolving an ord that the caller must be able to read.
package com.tridium.util;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.security.PermissionException;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;

public final class ObjectUtil
{
  /** Resolves the ord against the base; PermissionException where the target may not be read. */
  public static OrdTarget resolveAndCheckRead(BOrd ord, BObject base, Context cx)
  {
    OrdTarget target = ord.resolve(base, cx);
    if (!target.canRead()) throw new PermissionException("cannot read " + ord);
    return target;
  }

  private ObjectUtil() {}
}
