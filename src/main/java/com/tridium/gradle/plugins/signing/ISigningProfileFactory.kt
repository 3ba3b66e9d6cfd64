package com.tridium.gradle.plugins.signing

import com.tridium.signing.AbstractSigningProfile
import java.io.File

/**
 * Loads a signing profile of one type from its file.
 */
interface ISigningProfileFactory {
  /**
   * Loads the profile in the file given; the factory decides the profile's type.
   */
  fun make(profile: File): AbstractSigningProfile
}
