// Stand-in for the host's class utilities.
package com.tridium.util;

public final class ClassUtil
{
  /** Whether every object is an instance of the class. */
  public static boolean all(Object[] objects, Class<?> cls)
  {
    for (Object o : objects) if (!cls.isInstance(o)) return false;
    return true;
  }

  /** Whether any of the objects is null. */
  public static boolean anyNull(Object[] objects)
  {
    for (Object o : objects) if (o == null) return true;
    return false;
  }

  private ClassUtil() {}
}
