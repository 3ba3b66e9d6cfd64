/*
 * Scaffolds a new module under the root project. addModule validates the name and writes
 * niagara-module.xml from a NiagaraModuleInfo. It then creates one part directory per profile,
 * each with a generated build script. Subclasses change only defaultProfiles and dependencies,
 * which buildScript consults once per profile. The task fails before writing anything if the name
 * is invalid or the directory already exists.
 */
package com.tridium.gradle.plugins.niagara.task

import com.tridium.gradle.plugins.templates.util.NiagaraModuleInfo
import com.tridium.gradle.plugins.templates.util.toModuleRuntimeProfile
import java.io.File
import javax.baja.xml.XWriter
import org.gradle.api.DefaultTask
import org.gradle.api.InvalidUserDataException
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.TaskAction
import org.gradle.api.tasks.options.Option
import org.gradle.work.DisableCachingByDefault

/**
 * Adds a module to the build: a directory named after it holding its niagara-module.xml and one
 * subproject "name-profile" per runtime profile.
 */
@DisableCachingByDefault(because = "creates source files")
abstract class AddModuleSubproject : DefaultTask() {
  @get:Input
  @get:Option(option = "name", description = "Name of the new module")
  abstract val moduleName: Property<String>

  @get:Input
  @get:Optional
  @get:Option(option = "profiles", description = "Comma-separated runtime profiles of its parts (rt by default)")
  abstract val profiles: Property<String>

  @get:Input
  @get:Optional
  @get:Option(option = "symbol", description = "Preferred symbol, the lower-cased name if absent")
  abstract val symbol: Property<String>

  /**
   * The runtime profiles made when none are given.
   */
  protected open val defaultProfiles = "rt"

  /**
   * Modules each part of the given profile depends on, besides the build's own.
   */
  protected open fun dependencies(profile: String): List<String> = emptyList()

  @TaskAction
  fun addModule() {
    val name = moduleName.get()
    // The name must be letters and digits and start with a letter, so "1abc" or "my-module" fail.
    if (!name.matches(Regex("[A-Za-z][A-Za-z0-9]*"))) throw InvalidUserDataException("Invalid module name: $name")
    val moduleDir = project.rootProject.file(name)
    if (moduleDir.exists()) throw InvalidUserDataException("$moduleDir already exists")
    // Blank entries are dropped, so "rt, wb," yields [rt, wb]. An unknown profile name makes
    // toModuleRuntimeProfile throw below, before any directory or file is created.
    val profileNames = profiles.getOrElse(defaultProfiles).split(',').map { it.trim() }.filter { it.isNotEmpty() }
    // The symbol defaults to the lower-cased name, so Foo gets foo.
    val preferredSymbol = symbol.getOrElse(name.lowercase())

    val info = NiagaraModuleInfo().apply {
      moduleName = name
      profileNames.forEach { addRuntimeProfiles(it.toModuleRuntimeProfile()) }
    }
    moduleDir.mkdirs()
    XWriter(File(moduleDir, "niagara-module.xml")).use { xw ->
      xw.prolog()
      info.toElement().write(xw)
      xw.flush()
    }

    for (profile in profileNames) {
      // Each part is named "name-profile", so module Foo with profile wb gets Foo-wb/src and
      // Foo-wb/build.gradle.kts.
      val partDir = File(moduleDir, "$name-$profile").apply { resolve("src").mkdirs() }
      partDir.resolve("build.gradle.kts").writeText(buildScript(profile, preferredSymbol))
    }
    logger.lifecycle("Added module {} with parts {}", name, profileNames.joinToString { "$name-$it" })
  }

  private fun buildScript(profile: String, preferredSymbol: String): String = buildString {
    appendLine("plugins {")
    appendLine("  id(\"com.tridium.niagara-module\")")
    appendLine("}")
    appendLine()
    appendLine("moduleManifest {")
    appendLine("  preferredSymbol.set(\"$preferredSymbol\")")
    appendLine("  runtimeProfile.set(\"$profile\")")
    appendLine("}")
    // The dependencies block is left out entirely when the list is empty, as it always is in this
    // base class.
    val deps = dependencies(profile)
    if (deps.isNotEmpty()) {
      appendLine()
      appendLine("dependencies {")
      deps.forEach { appendLine("  nre(\"$it\")") }
      appendLine("}")
    }
  }
}
