package com.tridium.gradle.plugins.bajadoc.javadoc

import org.gradle.api.provider.ListProperty

/**
 * A read-only list whose elements are those of the list property each time it is read, so
 * values set after the list was handed out still show.
 */
class LazyList<T>(val listProperty: ListProperty<T>) : AbstractList<T>() {
  override val size: Int
    get() = listProperty.get().size

  /**
   * Each read calls get() anew, so size and elements can differ between calls if the property
   * changes.
   */
  override fun get(index: Int): T = listProperty.get()[index]
}
