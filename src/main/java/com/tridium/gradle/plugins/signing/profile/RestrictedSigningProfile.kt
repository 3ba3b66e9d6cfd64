/*
 * Provides a local signing profile whose certificate lookup requires both a private key and an
 * X.509 chain for each alias, throwing IllegalArgumentException naming the alias if either is
 * missing. The create function builds instances through doCreate, passing this class and its
 * constructor.
 */
package com.tridium.gradle.plugins.signing.profile

import com.tridium.extensions.getPrivateKey
import com.tridium.extensions.getX509CertificateChain
import com.tridium.gradle.plugins.signing.util.CertInfo
import java.io.File
import javax.inject.Inject

open class RestrictedSigningProfile @Inject constructor(profile: File) :
  LocalSigningProfile(profile) {

  companion object {
    @JvmStatic
    fun create(parameters: SigningProfileParameters): RestrictedSigningProfile {
      return doCreate(RestrictedSigningProfile::class, parameters, ::RestrictedSigningProfile)
    }
  }

  override fun getCertInfo(alias: String): CertInfo {
    return CertInfo(
      optionalPrivateKey = keyStore.getPrivateKey(
        alias,
        properties.getProperty(getKeyPassKeyForAlias(alias), CharArray(0))
      ) ?: throw IllegalArgumentException("No private key for $alias found"),
      chain = keyStore.getX509CertificateChain(alias)
        ?: throw IllegalArgumentException("No certificates for $alias found")
    )
  }
}
