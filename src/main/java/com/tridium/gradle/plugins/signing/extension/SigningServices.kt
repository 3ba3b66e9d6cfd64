/*
 * Carries the shared SigningService provider from SigningServicesPlugin to the code that
 * configures signing tasks.
 */
package com.tridium.gradle.plugins.signing.extension

import com.tridium.gradle.plugins.signing.service.SigningService
import org.gradle.api.provider.Property

/**
 * The build's shared signing service.
 */
abstract class SigningServices {
  abstract val signingService: Property<SigningService>
}
