package com.tridium.gradle.plugins.signing

import org.gradle.api.provider.MapProperty
import org.gradle.api.provider.Property
import org.gradle.api.provider.Provider
import org.gradle.api.services.BuildService

/**
 * How the signing service's profile factory is set up: whether the default profile may be used,
 * and build services that load further profile types, by type name.
 */
interface SigningProfileFactorySpec {
  val allowDefaultProfile: Property<Boolean>

  /**
   * Keys are profile type names; each value provides the build service that loads profiles of that
   * type.
   */
  val signingServiceFactoryServiceRegistrations: MapProperty<String, Provider<out BuildService<*>>>
}
