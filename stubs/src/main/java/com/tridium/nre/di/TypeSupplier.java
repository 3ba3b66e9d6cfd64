// Stand-in for the host runtime's dependency-injection supplier of one type.
package com.tridium.nre.di;

public interface TypeSupplier<T>
{
  Class<T> getType();

  T get() throws NreInstantiationException;
}
