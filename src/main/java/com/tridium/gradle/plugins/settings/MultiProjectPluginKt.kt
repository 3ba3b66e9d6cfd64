/*
 * Decides whether a directory is a Gradle project and which build file it uses.
 */
@file:JvmName("MultiProjectPluginKt")

package com.tridium.gradle.plugins.settings

import java.io.File
import org.gradle.api.InvalidUserDataException

fun File.hasChild(child: String): Boolean = File(this, child).exists()

fun File.isGradleDirectory(): Boolean = isDirectory && findBuildFile() != null

fun File.findBuildFile(): String? {
  // The first match wins, so for directory app, app.gradle beats build.gradle.kts.
  for (name in listOf("$name.gradle.kts", "$name.gradle", "build.gradle.kts", "build.gradle")) {
    if (hasChild(name)) {
      return name
    }
  }
  return null
}

fun File.getBuildFile(): String {
  val buildFile = findBuildFile()
  if (buildFile == null) {
    throw InvalidUserDataException("Could not find Gradle build file in $absolutePath")
  }
  return buildFile
}
