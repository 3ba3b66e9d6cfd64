// Stand-in for the host framework's slot schema helpers: how a Java class is read and written as a slot value.
package com.tridium.sys.schema;

public final class Utils
{
  public static final int BOOLEAN = 0;
  public static final int INT = 2;
  public static final int LONG = 3;
  public static final int FLOAT = 4;
  public static final int DOUBLE = 5;
  public static final int STRING = 6;
  public static final int OBJECT = 7;

  /** The access kind of the class: a primitive or String is unwrapped from its simple, else OBJECT. */
  public static int getTypeAccess(Class<?> cls)
  {
    if (cls == boolean.class) return BOOLEAN;
    if (cls == int.class) return INT;
    if (cls == long.class) return LONG;
    if (cls == float.class) return FLOAT;
    if (cls == double.class) return DOUBLE;
    if (cls == String.class) return STRING;
    return OBJECT;
  }

  private Utils() {}
}
