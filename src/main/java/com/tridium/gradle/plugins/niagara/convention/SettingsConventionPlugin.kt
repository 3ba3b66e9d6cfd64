package com.tridium.gradle.plugins.niagara.convention

import org.gradle.api.Plugin
import org.gradle.api.initialization.Settings

/**
 * Default convention plugin for the global settings.gradle.kts of most multi-project niagara builds.
 */
class SettingsConventionPlugin: Plugin<Settings> {

    override fun apply(settings: Settings): Unit = with(settings) {
        settings.apply {
            // Each call applies a settings plugin by id; an id that no plugin on the settings
            // classpath provides fails settings evaluation.
            plugin("com.tridium.settings.multi-project")
            plugin("com.tridium.settings.local-settings-convention")
        }
    }
}
