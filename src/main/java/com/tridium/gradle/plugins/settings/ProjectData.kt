/*
 * Holds one project's name, path and directory, annotated so that Gradle can treat them as task
 * inputs.
 */
package com.tridium.gradle.plugins.settings

import javax.inject.Inject
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.InputDirectory

abstract class ProjectData @Inject constructor() {
  @get:Input
  abstract val projectName: Property<String>

  @get:Input
  abstract val projectPath: Property<String>

  @get:InputDirectory
  abstract val projectDirectory: DirectoryProperty
}
