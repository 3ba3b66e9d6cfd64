package com.tridium.gradle.plugins.signing

import org.gradle.api.file.RegularFileProperty
import org.gradle.api.provider.SetProperty
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.InputFile
import org.gradle.api.tasks.Optional

/**
 * Something that signs: the aliases of the keys it signs with and the signing profile holding
 * them (the default profile when none is given).
 */
interface SigningAware {
  @get:Input
  val aliases: SetProperty<String>

  /**
   * Optional: when absent, the default profile is used.
   */
  @get:InputFile
  @get:Optional
  val signingProfileFile: RegularFileProperty

  /**
   * Makes this one's settings the defaults of the other.
   */
  fun wireTo(other: SigningAware) {
    // Conventions, not values, so anything set on the other wins, and later changes here still
    // reach it.
    other.aliases.convention(aliases)
    other.signingProfileFile.convention(signingProfileFile)
  }
}
