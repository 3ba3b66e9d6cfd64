/*
 * Describes a platform property for a dist's XML: the name is always written, and the value only
 * when it is set.
 */
package com.tridium.gradle.plugins.dist.util

import com.tridium.gradle.plugins.util.XSerializable
import javax.baja.xml.XElem
import javax.inject.Inject
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Optional

/**
 * A named platform property, with an optional value.
 */
abstract class PropertyElement @Inject constructor(@get:Input val name: String) : XSerializable {
  @get:Input
  @get:Optional
  abstract val value: Property<String>

  override fun toElement(): XElem = XElem("property").setAttr("name", name).apply {
    // An unset value leaves the attribute out rather than writing it empty.
    value.orNull?.let { setAttr("value", it) }
  }
}
