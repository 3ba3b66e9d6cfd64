/*
 * Holds one found project's name, Gradle path, directory and build file name.
 */
package com.tridium.gradle.plugins.settings

import java.io.File

data class DiscoveredProject(
  val projectName: String,
  val projectPath: String,
  val projectDir: File,
  val buildFileName: String
)
