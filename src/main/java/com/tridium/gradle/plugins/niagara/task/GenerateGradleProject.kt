/*
 * Writes a minimal Niagara build of two files, settings.gradle.kts and build.gradle.kts. They go
 * into the directory given by --dir, resolved against the current project directory.
 */
package com.tridium.gradle.plugins.niagara.task

import org.gradle.api.DefaultTask
import org.gradle.api.InvalidUserDataException
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.TaskAction
import org.gradle.api.tasks.options.Option
import org.gradle.work.DisableCachingByDefault

/**
 * Creates a new, empty Niagara build in another directory.
 */
@DisableCachingByDefault(because = "creates files outside the build")
abstract class GenerateGradleProject : DefaultTask() {
  @get:Input
  @get:Option(option = "dir", description = "Directory of the new build")
  abstract val dir: Property<String>

  @get:Input
  @get:Optional
  @get:Option(option = "name", description = "Name of the new build, the directory's name if absent")
  abstract val projectName: Property<String>

  @TaskAction
  fun generate() {
    val root = project.file(dir.get())
    // An existing but empty directory is reused. Any entry in it fails the task before anything is
    // written.
    if (root.exists() && !root.list().isNullOrEmpty()) throw InvalidUserDataException("$root is not empty")
    root.mkdirs()
    // Without --name the directory's own name is used, so --dir ../myBuild names the build
    // myBuild.
    val name = projectName.getOrElse(root.name)
    // trimMargin strips the indentation up to each '|' and drops the first and last blank lines,
    // so the file starts at column zero.
    root.resolve("settings.gradle.kts").writeText(
      """
      |plugins {
      |  id("com.tridium.settings.multi-project")
      |  id("com.tridium.settings.local-settings-convention")
      |}
      |
      |rootProject.name = "$name"
      |""".trimMargin())
    root.resolve("build.gradle.kts").writeText(
      """
      |plugins {
      |  id("com.tridium.niagara")
      |}
      |""".trimMargin())
    logger.lifecycle("Created Niagara build {} in {}", name, root)
  }
}
