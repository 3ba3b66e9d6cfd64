package com.tridium.gradle.plugins.niagara.convention

import org.gradle.api.Plugin
import org.gradle.api.Project

/**
 * Default convention plugin applied to root project(s) of a build that produces a niagara module (.jar files).
 */
class NiagaraGradleProjectConventionPlugin: Plugin<Project> {

    override fun apply(project: Project): Unit = with(project) {
        // depth is 0 only for the root project, so applying this to a subproject fails the build
        // at apply time with the message below instead of configuring it.
        check(depth == 0) {
            "This plugin must only be applied to the root project of a multi-project build"
        }
        project.apply {
            plugin("com.tridium.niagara")
            plugin("com.tridium.vendor")
            plugin("com.tridium.niagara-signing")
            plugin("com.tridium.convention.niagara-home-repositories")
        }
    }
}
