package com.tridium.gradle.plugins.util

import javax.baja.xml.XElem

/**
 * An [XSerializable] whose element a subclass builds in [toElementInternal].
 */
abstract class XInjectable : XSerializable {
  /**
   * Subclasses build the element here; toElement only forwards to it.
   */
  protected abstract fun toElementInternal(): XElem

  override fun toElement(): XElem = toElementInternal()
}
