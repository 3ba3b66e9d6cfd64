package com.tridium.gradle.plugins.module.manifest

import com.tridium.gradle.plugins.util.XSerializable
import javax.baja.xml.XElem
import javax.inject.Inject
import org.gradle.api.Action
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.ListProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Nested
import org.gradle.api.tasks.Optional

/**
 * A collection of lexicon resource references contained within a module manifest.
 */
abstract class Lexicons : XSerializable {

  /** Used to create
   *  the lexicon references contained within this collection.
   */
  @get:Inject protected abstract val objectFactory : ObjectFactory

  /** The brand attribute that will be applied to all lexicons in this reference collection. **/
  @get:Input @get:Optional abstract val brand : Property<String>

  /** The default language that will be used for the lexicon entries in this reference collection. **/
  @get:Input @get:Optional abstract val defaultLanguage : Property<String>

  /** Flag for setting the module default lexicon on lexicon entries in this reference collection. **/
  @get:Input @get:Optional abstract val providesDefault : Property<Boolean>

  /** The lexicon references contained within this reference collection. **/
  @get:Nested abstract val lexicons : ListProperty<Lexicon>

  /**
   * Define a new lexicon resource reference
   * for the specified module.
   *
   * @param module Module containing the lexicon resource.
   */
  fun lexicon( module : String ) {
    // The lexicon gets only the defaults from newLexicon, so its language must come from
    // defaultLanguage or an error is raised when the manifest is written.
    lexicons.add( newLexicon( module ) )
  }

  /**
   * Define a new lexicon resource reference that is fully configured by the specified action for the specified module.
   *
   * @param module Module containing the lexicon resource.
   * @param action The action used to configure this lexicon reference.
   */
  fun lexicon( module : String, action : Action<in Lexicon> ) {
    // The action runs after the conventions are set, so anything it sets replaces the collection
    // defaults for this lexicon alone.
    lexicons.add( newLexicon( module ).also { action.execute( it ) } )
  }

  /**
   * Create a new lexicon object.
   *
   * @param module The name of the module containing the lexicon resource.  If not specified, [Lexicon.module]
   *               will not have a value by default and should be set before it is used.
   */
  private fun newLexicon( module : String? = null ) : Lexicon = objectFactory.newInstance( Lexicon::class.java ).apply {
    // Without a module, the resource convention below has no value until module is set on the
    // lexicon.
    if ( module != null ) this.module.set( module )
    // Conventions track the collection properties lazily, so changing defaultLanguage or
    // providesDefault later still affects lexicons already added.
    language.convention( defaultLanguage )
    defaultLexicon.convention( providesDefault )
    // The resource is derived from this lexicon's own module property, not the argument, so a
    // module set later by an action is used too.
    resource.convention( this.module.map( LexiconResourceTransformer ) )
  }

  /**
   * Convert this lexicon collection into its XML representation.
   */
  override fun toElement() : XElem = XElem( "lexicons" ).apply {
    // The brand is written once on the collection element, not on each lexicon.
    if ( brand.isPresent ) setAttr( "brand", brand.get() )
    lexicons.get().forEach { addContent( it.toElement() ) }
  }

}
