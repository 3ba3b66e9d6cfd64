package com.tridium.gradle.plugins.niagara.convention

import org.gradle.api.Plugin
import org.gradle.api.Project

/**
 * Default convention plugin applied to a normal project that produces a niagara module (.jar file).
 */
class NiagaraModuleConventionPlugin: Plugin<Project> {

    override fun apply(project: Project): Unit = with(project) {
        project.apply {
            // These are applied in listed order, so plugins that react to
            // "com.tridium.niagara-module" find it already applied.
            plugin("com.tridium.niagara-module")
            plugin("com.tridium.niagara-signing")
            plugin("com.tridium.bajadoc")
            plugin("com.tridium.niagara-jacoco")
            plugin("com.tridium.niagara-annotation-processors")
            plugin("com.tridium.convention.niagara-home-repositories")
        }
    }
}
