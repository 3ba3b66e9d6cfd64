package com.tridium.gradle.plugins.natives

import com.tridium.gradle.plugins.natives.devkit.DevkitFactoryCache
import org.gradle.api.Plugin
import org.gradle.api.Project

/**
 * Gives the root project the devkit locator that every native build shares.
 */
class NiagaraLocatorPlugin : Plugin<Project> {
  override fun apply(project: Project) {
    // Creating a second extension with the same name on one project throws, so this plugin applies
    // once per project.
    project.extensions.create("devkitFactoryCache", DevkitFactoryCache::class.java)
  }
}
