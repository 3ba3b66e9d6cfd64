/*
 * Adds a Bajadoc documentation task to a project once the niagara-module plugin is present, and
 * publishes its output to other projects. The extension supplies the doclet version and output
 * directory. A hidden configuration resolves the doclet jar, which the task reads lazily as its
 * doclet classpath. The task's module metadata comes from ModuleXml, and a producer configuration
 * exposes the output directory as a documentation variant built by the task.
 */
package com.tridium.gradle.plugins.bajadoc

import com.tridium.gradle.plugins.bajadoc.extension.BajadocExtension
import com.tridium.gradle.plugins.bajadoc.task.Bajadoc
import com.tridium.gradle.plugins.module.util.ModuleXml
import com.tridium.gradle.util.createProducerConfiguration
import java.util.concurrent.Callable
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.artifacts.Configuration
import org.gradle.api.artifacts.type.ArtifactTypeDefinition
import org.gradle.api.attributes.Category
import org.gradle.api.attributes.Usage
import org.gradle.api.plugins.JavaBasePlugin
import org.gradle.api.tasks.SourceSetContainer
import org.gradle.kotlin.dsl.create
import org.gradle.kotlin.dsl.getValue
import org.gradle.kotlin.dsl.named
import org.gradle.kotlin.dsl.provideDelegate
import org.gradle.kotlin.dsl.registering
import org.gradle.kotlin.dsl.the

class BajadocPlugin : Plugin<Project> {
    override fun apply(project: Project) {
        // All setup is deferred until that plugin is applied; if it never is, no extension, task
        // or configuration is created.
        project.pluginManager.withPlugin("com.tridium.niagara-module") {
            // Source sets of the project
            val sourceSets = project.the<SourceSetContainer>()

            // Extensions
            val bajadocExtension = project.extensions.create<BajadocExtension>("bajadocExtension", project)

            // Create configuration to resolve the Niagara Bajadoc doclet jar
            val bajadocDoclet =
                project.configurations.maybeCreate("bajadocDoclet").apply {
                    isVisible = false
                    isTransitive = true
                    description = "The doclet to use when generating bajadocs"
                    // The default dependency is used only when nothing is declared on
                    // bajadocDoclet, and the version is read when the configuration resolves, so a
                    // build script can still change docletVersion after this runs.
                    defaultDependencies {
                        add(
                            project.dependencies.create(
                                "com.tridium:niagara-baja-doclet:${bajadocExtension.docletVersion.get()}"
                            )
                        )
                    }
                }

            // Create the Bajadoc Task
            val bajadoc by
                project.tasks.registering(Bajadoc::class) {
                    wireConvention(project)

                    // Set up the output directory
                    destinationDir = bajadocExtension.bajadocOutputDirectory.get().asFile

                    // Set javadoc task not to fail on error
                    isFailOnError = false

                    // Classpath: the runtime classpath plus the main source set output
                    val runtimeClasspathConfig: Configuration =
                        project.configurations.getByName("runtimeClasspath")
                    // Compiled main output is added so the doclet can resolve types the documented
                    // sources reference.
                    classpath = runtimeClasspathConfig + sourceSets.getByName("main").output

                    // Set source and include the baja packages
                    source = sourceSets.getByName("main").allJava
                    // Only sources under javax/baja are documented; other main sources stay on the
                    // source set but are filtered out.
                    include("javax/baja/**/*.java")

                    group = JavaBasePlugin.DOCUMENTATION_GROUP
                    description = "Generate Bajadoc documentation for ${project.name}"
                    // The Callable delays resolving the doclet configuration until the property is
                    // queried.
                    docletClasspath.listProperty.set(project.provider(Callable { bajadocDoclet.files.toList() }))

                    // Doclet version option derived from the extension's doclet version
                    docletVersion.setValue(bajadocExtension.docletVersion.map { "niagara-baja-doclet-$it" })
                }

            // Configure Bajadoc options from the module xml
            val moduleXml = project.the<ModuleXml>()
            // Values are wired as providers, so module.xml data is read only when the task needs
            // it.
            bajadoc.configure {
                module.setValue(moduleXml.moduleName)
                vendor.setValue(moduleXml.vendor)
                vendorVersion.setValue(moduleXml.vendorVersion)
                projectDescription.setValue(moduleXml.description)
                runtimeProfile.setValue(moduleXml.runtimeProfile.map { profile -> profile.toString() })
                bajaVersion.setValue(moduleXml.bajaVersion)
            }

            // Create bajadocElements
            project.configurations.createProducerConfiguration("bajadocElements") {
                attributes {
                    attribute(Category.CATEGORY_ATTRIBUTE, project.objects.named(Category.DOCUMENTATION))
                    // Consumers asking for the documentation category with usage bajadoc select
                    // this variant.
                    attribute(Usage.USAGE_ATTRIBUTE, project.objects.named(BAJADOC_USAGE))
                }

                outgoing {
                    // Attach the bajadoc output directory to this producer configuration
                    artifact(bajadocExtension.bajadocOutputDirectory) {
                        // Declaring the task as builder makes any consumer of this artifact run
                        // bajadoc first.
                        builtBy(bajadoc)
                        type = ArtifactTypeDefinition.DIRECTORY_TYPE
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Consumers must request this exact usage value to match bajadocElements.
         */
        const val BAJADOC_USAGE = "bajadoc"
    }
}
