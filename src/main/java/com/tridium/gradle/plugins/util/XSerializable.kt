package com.tridium.gradle.plugins.util

import javax.baja.xml.XElem

/**
 * A build model that is written into a manifest as an XML element.
 */
interface XSerializable {
  /**
   * Returns the element standing for this model in the manifest.
   */
  fun toElement(): XElem
}
