package com.tridium.gradle.plugins.dist.util

import com.tridium.gradle.plugins.util.XSerializable
import javax.baja.xml.XElem
import javax.inject.Inject
import org.gradle.api.tasks.Input

/**
 * A file or directory of a dist named by its path; [FileHandling] names the element after what is
 * done with it.
 */
abstract class FileHandlingElement @Inject constructor(@get:Input val name: String) : XSerializable {
  /**
   * The element is always "file", for directories too, and only its name attribute is written.
   */
  override fun toElement(): XElem = XElem("file").setAttr("name", name)
}
