/*
 * Creates the localSettings extension and sets its defaults as soon as the plugin is applied.
 */
package com.tridium.gradle.plugins.settings

import org.gradle.api.Plugin
import org.gradle.api.initialization.Settings
import org.gradle.kotlin.dsl.create

class LocalSettingsConventionPlugin : Plugin<Settings> {
  override fun apply(settings: Settings) {
    val localSettings = settings.extensions.create<LocalSettingsExtension>("localSettings")
    // applyConvention is a member extension, so it needs the extension's scope with settings as
    // receiver.
    localSettings.apply { settings.applyConvention() }
  }
}
