package com.tridium.gradle.plugins.niagara

import com.tridium.gradle.plugins.niagara.extension.NiagaraProjectExtension
import com.tridium.gradle.plugins.task.NiagaraEnvironmentAwareExecInfo
import org.gradle.api.Plugin
import org.gradle.api.Project

/**
 * A generic, un-opinionated plugin for project that is run within a Niagara environment.
 */
class NiagaraPlugin : Plugin<Project> {

    override fun apply(project: Project) {
        // Every project applying this plugin applies the root plugin too, so the root-level
        // extensions and the "nre" shared service exist before any task here reads them. Gradle
        // applies a given plugin only once per project, so repeats are harmless.
        val rootProject = project.rootProject
        // Apply the RootProjectNiagaraPlugin to the root project.
        rootProject.pluginManager.apply(RootProjectNiagaraPlugin::class.java)

        // Configure any registered tasks that implement NiagaraEnvironmentAwareTask
        project.tasks.withType(NiagaraEnvironmentAwareTask::class.java).configureEach(configureEnvironmentAwareTask(project))

        // Register the niagara project extension type
        val niagaraProjectExtension =
            project.extensions.create(NIAGARA_PROJECT_EXTENSION, NiagaraProjectExtension::class.java)
        // Initialize the niagaraProjectExtension
        niagaraProjectExtension.niagaraProjectLayout.set(NiagaraProjectLayout.NIAGARA_LEGACY)

        // Register the niagaraExecTaskInfo task.
        project.tasks.register("niagaraExecTaskInfo", NiagaraEnvironmentAwareExecInfo::class.java)
    }

    companion object {
        /**
         * Extension name used to look up NiagaraProjectExtension; it must match the name passed to
         * extensions.create in apply.
         */
        const val NIAGARA_PROJECT_EXTENSION = "niagaraProject"
    }

}
