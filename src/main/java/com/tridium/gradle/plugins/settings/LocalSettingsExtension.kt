/*
 * Applies optional per-developer settings scripts from a local directory. applyConvention must run
 * first: it defaults the directory to settingsDir/local, sets the two file names, and fixes both
 * values when they are first read. loadLocalSettings then applies each listed file that exists, in
 * list order.
 */
package com.tridium.gradle.plugins.settings

import javax.inject.Inject
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.initialization.Settings
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.ListProperty
import org.gradle.kotlin.dsl.apply

abstract class LocalSettingsExtension @Inject constructor(private val objectFactory: ObjectFactory) {

  abstract val localSettingsDirectory: DirectoryProperty
  abstract val localSettingsFileNames: ListProperty<String>

  fun Settings.applyConvention() {
    localSettingsDirectory.convention(objectFactory.directoryProperty().apply {
      set(settingsDir)
    }.dir("local"))
    localSettingsDirectory.finalizeValueOnRead()
    localSettingsFileNames.set(listOf("my-settings.gradle.kts", "my-settings.gradle"))
    localSettingsFileNames.finalizeValueOnRead()
  }

  fun Settings.loadLocalSettings() {
    for (settingsFileName in localSettingsFileNames.get()) {
      val settingsFile = localSettingsDirectory.file(settingsFileName).get().asFile
      // Missing files are skipped, so none, one or both scripts may apply.
      if (settingsFile.exists()) {
        apply(from = settingsFile)
      }
    }
  }
}
