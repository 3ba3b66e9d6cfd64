package com.tridium.httpClient.util;

import java.util.logging.Level;

import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

/**
 * Parent checks shared by the http client components: a component may only live under a parent
 * of one of the given types.
 */
public final class ParentLegal
{
  private ParentLegal() {}

  /**
   * True when the parent's type is, or extends, any of the given types. With no types it is always
   * false, and a false result is logged at FINE.
   */
  public static boolean is(BComponent child, BComponent parent, Type... legalParentTypes)
  {
    for (Type type : legalParentTypes)
    {
      if (parent.getType().is(type))
      {
        return true;
      }
    }
    HttpClientUtils.MAIN_LOGGER.log(Level.FINE, () -> child.getType() + " is not legal under " + parent.getType());
    return false;
  }
}
