package com.tridium.gradle.plugins.module.manifest

import com.tridium.gradle.plugins.util.XSerializable
import javax.baja.xml.XElem
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Optional

/**
 * A lexicon resource reference contained within a module manifest.
 */
abstract class Lexicon : XSerializable {

  /**
   * The name of the module containing the lexicon resource.
   */
  @get:Input abstract val module : Property<String>

  /**
   * The location of the lexicon resource relative to the module.
   */
  @get:Input abstract val resource : Property<String>

  /**
   * The language that the lexicon resource provides data for.
   */
  @get:Input abstract val language : Property<String>

  /**
   * Whether the lexicon resource provides the default language for the module.
   */
  @get:Input @get:Optional abstract val defaultLexicon : Property<Boolean>

  /**
   * Convert this lexicon entry into its XML representation.
   */
  override fun toElement() : XElem = XElem( "lexicon" ).apply {
    setAttr("module", module.get() )
    setAttr("resource", resource.get() )
    setAttr("language", language.get() )
    // The default attribute is written only when a value or convention is present, so an unset
    // flag leaves it out of the manifest rather than writing false.
    if ( defaultLexicon.isPresent ) setAttr( "default", defaultLexicon.get().toString() )
  }

}
