package com.tridium.gradle.plugins.module.manifest

import com.tridium.gradle.plugins.util.XSerializable
import javax.baja.xml.XElem
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input

/**
 * A definition contained within a module manifest.
 */
abstract class Define : XSerializable {

  /** The name of this definition. **/
  @get:Input abstract val name : Property<String>

  /** The value associated with this definition. **/
  @get:Input abstract val value : Property<String>

  /**
   * Create an XML representation of this module definition.
   */
  override fun toElement() : XElem = XElem( "def" ).apply {
    // Both values are read with get(), so serializing a definition whose name or value was never
    // set fails.
    setAttr( "name", name.get() )
    setAttr( "value", value.get() )
  }

}
