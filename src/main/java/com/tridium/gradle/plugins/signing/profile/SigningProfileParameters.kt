package com.tridium.gradle.plugins.signing.profile

import java.io.File

/**
 * What a new local signing profile is made with; all but its file have defaults.
 */
data class SigningProfileParameters(
  val profile: File,
  val keyStoreType: String = "PKCS12",
  val dnameTemplate: String = SigningProfile.DNAME_DEFAULT,
  val validity: Int = SigningProfile.VALIDITY_DEFAULT,
  val keyAlgorithm: String = SigningProfile.KEYALG_DEFAULT,
  val keySize: Int = SigningProfile.KEYSIZE_DEFAULT,
  val refresh: Int = SigningProfile.REFRESH_DEFAULT,
)
