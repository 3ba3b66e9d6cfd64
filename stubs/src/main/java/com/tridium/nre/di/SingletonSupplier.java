// Stand-in for the host runtime's supplier that makes one instance of an implementation, on first use.
package com.tridium.nre.di;

import java.lang.reflect.Constructor;

public class SingletonSupplier<T>
  implements TypeSupplier<T>
{
  public SingletonSupplier(Class<T> type, Class<? extends T> impl, Object... args)
  {
    this.type = type;
    this.impl = impl;
    this.args = args;
  }

  public Class<T> getType() { return type; }

  /** The implementation's constructor taking the given arguments, else its no-argument one. */
  public synchronized T get() throws NreInstantiationException
  {
    if (instance != null) return instance;
    try
    {
      for (Constructor<?> c : impl.getConstructors())
        if (c.getParameterCount() == args.length && matches(c.getParameterTypes()))
          return instance = type.cast(c.newInstance(args));
      return instance = impl.getConstructor().newInstance();
    }
    catch (Exception e)
    {
      throw new NreInstantiationException("Cannot make " + impl.getName() + ": " + e, e);
    }
  }

  private boolean matches(Class<?>[] types)
  {
    for (int i = 0; i < types.length; i++) if (!types[i].isInstance(args[i])) return false;
    return true;
  }

  private final Class<T> type;
  private final Class<? extends T> impl;
  private final Object[] args;
  private T instance;
}
