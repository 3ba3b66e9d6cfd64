package com.tridium.gradle.plugins.module.manifest

import org.gradle.api.Transformer

/**
 * The resource holding a module's lexicon: "<module>.lexicon".
 */
object LexiconResourceTransformer : Transformer<String, String> {
  /**
   * Example: "foo" gives "foo.lexicon".
   */
  override fun transform(module: String): String = "$module.lexicon"
}
