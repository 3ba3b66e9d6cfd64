package com.tridium.gradle.plugins.module

import com.tridium.gradle.plugins.niagara.NiagaraPlugin
import com.tridium.gradle.plugins.niagara.RootProjectNiagaraPlugin
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.plugins.JavaLibraryPlugin

/**
 * Sets up the Niagara environment on the root project.
 */
class NiagaraEnvironmentSetup : Plugin<Project> {
  override fun apply(project: Project) {
    project.pluginManager.apply(RootProjectNiagaraPlugin::class.java)
  }
}

/**
 * Makes a project a Java library that runs in the Niagara environment.
 */
class NiagaraProjectSetup : Plugin<Project> {
  override fun apply(project: Project) {
    // The Java library plugin is applied before the Niagara plugin. Applying a plugin a second
    // time does nothing.
    project.pluginManager.apply(JavaLibraryPlugin::class.java)
    project.pluginManager.apply(NiagaraPlugin::class.java)
  }
}
