package com.tridium.gradle.plugins.module.manifest

import com.tridium.gradle.plugins.util.XSerializable
import javax.baja.xml.XElem
import javax.inject.Inject
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.ListProperty
import org.gradle.api.tasks.Nested

/**
 * A collection of definitions contained within a module manifest.
 */
abstract class Defines : XSerializable {

  /** Used to create the definitions contained within this collection. **/
  @get:Inject protected abstract val objectFactory : ObjectFactory

  /** The definitions contained within this collection. **/
  @get:Nested abstract val defines : ListProperty<Define>

  /**
   * Define a new definition.
   *
   * @param name  The name of this definition.
   * @param value The value associated with this definition.
   */
  fun define( name : String, value : String ) {
    // Definitions keep the order in which they were added, and that order is written to the
    // manifest. Adding the same name twice yields two entries.
    defines.add( objectFactory.newInstance( Define::class.java ).apply {
      this.name.set( name )
      this.value.set( value )
    } )
  }

  /**
   * Create an XML representation of these module definitions.
   */
  override fun toElement() : XElem = XElem( "defs" ).apply {
    // Each definition is resolved only now, when the manifest element is built.
    defines.get().forEach { addContent( it.toElement() ) }
  }

}
