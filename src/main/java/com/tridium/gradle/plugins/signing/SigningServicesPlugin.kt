/*
 * Creates one build-wide SigningService through registerIfAbsent and publishes it through the
 * signingServices extension. Only the first project to apply the plugin supplies the service's
 * parameters. configureSigning then hooks each signing task to that service and to the signing
 * extension's defaults.
 */
package com.tridium.gradle.plugins.signing

import com.tridium.gradle.plugins.signing.extension.SigningExtension
import com.tridium.gradle.plugins.signing.extension.SigningServices
import com.tridium.gradle.plugins.signing.service.SigningService
import com.tridium.gradle.plugins.task.SigningAwareTask
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.services.BuildServiceRegistry

/**
 * Registers the shared signing service on the root project and makes it known as the
 * "signingServices" extension.
 */
internal class SigningServicesPlugin : Plugin<Project> {
  override fun apply(project: Project) {
    val spec = project.objects.newInstance(SigningProfileFactorySpec::class.java).apply {
      allowDefaultProfile.convention(true)
    }
    // This configuration block runs only when this call actually registers the service. Later
    // projects reuse the first registration and its spec.
    val signingService = project.gradle.sharedServices.registerIfAbsent(SIGNING_SERVICE_NAME, SigningService::class.java) {
      parameters.copyImpl.set(project.providers.gradleProperty(SigningService.SIGNED_COPY_IMPL_PROPERTY))
      parameters.continuous.set(project.gradle.startParameter.isContinuous)
      parameters.spec.set(spec)
    }
    project.extensions.create("signingServices", SigningServices::class.java).signingService.set(signingService)
  }

  companion object {
    const val SIGNING_SERVICE_NAME = "signing"
  }
}

/**
 * Gives a signing task the extension's aliases and profile, and the shared signing service.
 */
internal fun SigningAwareTask.configureSigning(
  signingExtension: SigningExtension,
  serviceRegistry: BuildServiceRegistry,
  services: SigningServices,
) {
  signingExtension.wireTo(this)
  signingService.convention(services.signingService)
  // usesService declares the dependency, so Gradle can apply the service's usage limits to this
  // task.
  usesService(serviceRegistry.registrations.getByName(SigningServicesPlugin.SIGNING_SERVICE_NAME).service)
}
