/*
 * Creates the projects extension with default exclusions, then records the root project once the
 * settings scripts have been evaluated.
 */
package com.tridium.gradle.plugins.settings

import org.gradle.api.Plugin
import org.gradle.api.initialization.Settings
import org.gradle.kotlin.dsl.create

class MultiProjectPlugin : Plugin<Settings> {
  override fun apply(settings: Settings) {
    val projects = settings.extensions.create<MultiProjectExtension>("projects")
    projects.applyConvention()

    settings.gradle.settingsEvaluated {
      projects.addRootProject(rootProject)
    }
  }
}
