/*
 * Sets up the root project of a Niagara multi-project build by creating its extensions, a shared
 * build service and its management tasks. The build configuration extension is made first because
 * the Niagara environment extension takes it as a constructor argument. The service named "nre" is
 * configured from that environment, and the niagaraServices extension wraps the service's
 * provider. Module metadata is found, loaded and checked while the plugin is applied, and the
 * extension property at the end lets any subproject reach the root's services.
 */
package com.tridium.gradle.plugins.niagara

import com.tridium.gradle.plugins.environment.DefaultSystemEnvironment
import com.tridium.gradle.plugins.environment.ISystemEnvironment
import com.tridium.gradle.plugins.niagara.extension.NiagaraBuildConfiguration
import com.tridium.gradle.plugins.niagara.extension.NiagaraEnvironment
import com.tridium.gradle.plugins.niagara.extension.NiagaraModuleInfoExtension
import com.tridium.gradle.plugins.niagara.service.NreService
import com.tridium.gradle.plugins.niagara.task.AddModuleSubproject
import com.tridium.gradle.plugins.niagara.task.AddNDriverSubproject
import com.tridium.gradle.plugins.niagara.task.AddVideoDriverSubproject
import com.tridium.gradle.plugins.niagara.task.GenerateGradleProject
import com.tridium.gradle.plugins.niagara.task.WriteNiagaraModuleXml
import com.tridium.gradle.plugins.niagara.util.NiagaraPlatform
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.kotlin.dsl.the

/**
 * A root-project build that offers tasks to build-out the project to work with the niagara environment.
 */
class RootProjectNiagaraPlugin : Plugin<Project> {

    /**
     * Application stops at once with IllegalStateException on any project other than the root,
     * before any extension or task is created.
     */
    override fun apply(project: Project) {
        // Verify that this plugin is only applied to the root project
        if (project != project.rootProject) {
            throw IllegalStateException("This plugin must only be applied to the root project of a multi-project build")
        }

        // Both the Niagara environment below and the printNiagaraEnvironment task read from this
        // configuration, so it must exist before they are created.
        val niagaraBuildConfiguration = project.extensions.create("niagaraBuildConfiguration", NiagaraBuildConfiguration::class.java)
        // Register the system environment abstraction extension.
        project.extensions.create(ISystemEnvironment::class.java, "systemEnvironment", DefaultSystemEnvironment::class.java)

        // Register the Niagara Environment as an extension
        val niagaraEnvironment = project.extensions.create("niagaraEnvironment", NiagaraEnvironment::class.java, project.layout, niagaraBuildConfiguration, NiagaraPlatform.getCurrent())

        // Register and configure the convenience task for printing the niagaraEnvironment variables.
        project.tasks.register("printNiagaraEnvironment") {
            // Each get() is resolved only when the task runs, so a property with no value fails
            // this task at execution time rather than during configuration.
            doLast {
                println("standalone:        ${niagaraEnvironment.standalone.get()}")
                println("niagara_dev_home:  ${niagaraEnvironment.niagaraDevHome.get().asFile.absolutePath}")
                println("niagara_home:      ${niagaraEnvironment.niagaraHome.get().asFile.absolutePath}")
                println("niagara_user_home: ${niagaraEnvironment.niagaraUserHome.get().asFile.absolutePath}")
            }
        }

        // Register the shared NreService provider
        val nreService = project.gradle.sharedServices.registerIfAbsent("nre", NreService::class.java, RootProjectNiagaraPluginNreServiceConfigurer(niagaraEnvironment))
        // Register the NiagaraServices extension
        project.extensions.create("niagaraServices", NiagaraServices::class.java, nreService)

        // Load module metadata and validate it against the project.
        val niagaraModuleInfo = project.extensions.create("niagaraModuleInfo", NiagaraModuleInfoExtension::class.java)
        // The three calls must stay in this order: the module info has to be found before it is
        // loaded, and loaded before the project is checked against it.
        niagaraModuleInfo.findModuleInfo(project)
        niagaraModuleInfo.loadModuleInfo()
        niagaraModuleInfo.validateAgainstModuleInfo(project)

        // Register to write the moduleXml file.
        project.tasks.register("writeNiagaraModuleXml", WriteNiagaraModuleXml::class.java)

        // Register additional tasks for project and code generation.
        project.tasks.register("generateGradleProject", GenerateGradleProject::class.java) {
            // The four project-management tasks share this group, so Gradle lists them together
            // under one heading.
            group = NIAGARA_PROJECT_MANAGEMENT
            description = "Create a new Niagara project in a different build root"
        }
        project.tasks.register("addModule", AddModuleSubproject::class.java) {
            group = NIAGARA_PROJECT_MANAGEMENT
            description = "Add a new module to this build"
        }
        project.tasks.register("addNDriver", AddNDriverSubproject::class.java) {
            group = NIAGARA_PROJECT_MANAGEMENT
            description = "Add a new NDriver module to this build"
        }
        project.tasks.register("addVideoDriver", AddVideoDriverSubproject::class.java) {
            group = NIAGARA_PROJECT_MANAGEMENT
            description = "Add a new Video Driver module to this build"
        }
    }


    /**
     * NIAGARA_ENVIRONMENT_EXTENSION holds the same name as the literal passed to create above, so
     * the two must be kept equal.
     */
    companion object {
        const val NIAGARA_ENVIRONMENT_EXTENSION = "niagaraEnvironment"
        const val NIAGARA_PROJECT_MANAGEMENT = "Niagara Project"
    }
}

/**
 * Always looks on the root project, so a subproject gets the root's services; the lookup throws if
 * the root has no NiagaraServices extension.
 */
val Project.niagaraServices get() = rootProject.the<NiagaraServices>()
