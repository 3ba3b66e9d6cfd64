// Stand-in for the host runtime's dependency-injection registry: the instance of a type from its registered supplier.
package com.tridium.nre.di;

import java.util.HashMap;
import java.util.Map;

public class NreInstantiator
{
  public void addSupplier(TypeSupplier<?> supplier) { suppliers.put(supplier.getType(), supplier); }

  public <T> T instance(Class<T> type) throws NreInstantiationException
  {
    TypeSupplier<?> s = suppliers.get(type);
    if (s == null) throw new NreInstantiationException("No supplier for " + type.getName(), null);
    return type.cast(s.get());
  }

  private final Map<Class<?>, TypeSupplier<?>> suppliers = new HashMap<>();
}
