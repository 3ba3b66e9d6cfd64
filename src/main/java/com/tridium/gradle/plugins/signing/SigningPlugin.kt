/*
 * Gradle plugin that registers the niagaraSigning extension on a project and configures each
 * SigningAwareTask with it. The root project always gets the signing services plugin first. On the
 * root, the extension defaults to one alias and to a default profile file that the shared signing
 * service creates lazily. On a subproject, the plugin is also applied to the root, so the
 * subproject's extension conventions can follow the root's aliases and profile file.
 */
package com.tridium.gradle.plugins.signing

import com.tridium.gradle.plugins.signing.extension.DefaultSigningExtension
import com.tridium.gradle.plugins.signing.extension.SigningExtension
import com.tridium.gradle.plugins.signing.extension.SigningServices
import com.tridium.gradle.plugins.task.SigningAwareTask
import javax.inject.Inject
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.file.ProjectLayout
import org.gradle.api.provider.ProviderFactory
import org.gradle.kotlin.dsl.the
import org.gradle.kotlin.dsl.withType

internal open class SigningPlugin @Inject constructor() : Plugin<Project> {

    override fun apply(project: Project) = project.run {
        // This must run before the lookup below, which needs the SigningServices extension to
        // exist on the root.
        rootProject.apply { plugin(SigningServicesPlugin::class.java) }

        val services = rootProject.the<SigningServices>()

        val signingExtension: SigningExtension = extensions.create(
                SigningExtension::class.java,
                SIGNING_EXTENSION_NAME,
                DefaultSigningExtension::class.java,
                services.signingService,
                project.objects
        )

        when (this) {
            rootProject -> {
                signingExtension.aliases.convention(listOf("Niagara4Modules"))
                // Wrapping the call in a provider defers creating the default profile until the
                // file value is first queried.
                val defaultProfileFileProvider = getProviderFactory().provider {
                    services.signingService.get().createAndGetDefaultProfile()
                }
                signingExtension.signingProfileFile.convention(getProjectLayout().file(defaultProfileFileProvider))
            }

            else -> {
                // Ensures the root extension exists before the lookup below.
                rootProject.pluginManager.apply(SigningPlugin::class.java)
                val rootExt = rootProject.the<SigningExtension>()
                // Conventions that point at the root's properties make the subproject follow the
                // root unless it sets its own values.
                signingExtension.aliases.convention(rootExt.aliases)
                signingExtension.signingProfileFile.convention(rootExt.signingProfileFile)
            }
        }

        val serviceRegistry = project.gradle.sharedServices

        // configureEach applies lazily, to tasks of this type registered both now and later.
        tasks.withType<SigningAwareTask>().configureEach {
            configureSigning(signingExtension, serviceRegistry, services)
        }
    }

    // Implementation is injected by Gradle.
    @Inject
    open fun getProviderFactory(): ProviderFactory = throw UnsupportedOperationException()

    // Implementation is injected by Gradle.
    @Inject
    open fun getProjectLayout(): ProjectLayout = throw UnsupportedOperationException()

    companion object {
        // Name under which build scripts reach the extension.
        const val SIGNING_EXTENSION_NAME = "niagaraSigning"
    }
}
