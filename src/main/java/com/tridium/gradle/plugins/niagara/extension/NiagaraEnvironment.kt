package com.tridium.gradle.plugins.niagara.extension

import com.tridium.gradle.plugins.niagara.util.NiagaraPlatform
import javax.inject.Inject
import org.gradle.api.Project
import org.gradle.api.file.Directory
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.file.ProjectLayout
import org.gradle.api.provider.Provider
import org.gradle.kotlin.dsl.the

/**
 * The Niagara installation a build works against: its home, user home and development home,
 * found through the [NiagaraBuildConfiguration]'s sources.
 */
abstract class NiagaraEnvironment @Inject constructor(
  projectLayout: ProjectLayout,
  buildConfiguration: NiagaraBuildConfiguration,
  val platform: NiagaraPlatform,
) {
  /**
   * A standalone build keeps the modules it makes in its own build directory.
   */
  val standalone: Provider<Boolean> = buildConfiguration.standaloneGradleProperty.map { it.toBoolean() }.orElse(false)

  abstract val niagaraHome: DirectoryProperty

  abstract val niagaraUserHome: DirectoryProperty

  /**
   * Without its own setting the development home is the Niagara home.
   */
  abstract val niagaraDevHome: DirectoryProperty

  init {
    // A relative setting resolves against this project's directory. A home that is not found
    // leaves the property without a value.
    buildConfiguration.findNiagaraHome()?.let { niagaraHome.set(projectLayout.projectDirectory.dir(it)) }
    buildConfiguration.findNiagaraUserHome()?.let { niagaraUserHome.set(projectLayout.projectDirectory.dir(it)) }
    // The convention is set before the explicit value, so a dev home setting replaces it.
    // Otherwise the dev home follows niagaraHome.
    niagaraDevHome.convention(niagaraHome)
    buildConfiguration.findNiagaraDevHome()?.let { niagaraDevHome.set(projectLayout.projectDirectory.dir(it)) }
  }

  /**
   * Where installable modules go: the Niagara home's modules, or build/modules when standalone.
   */
  val supplyModuleDirectory: Provider<Directory> = standalone.flatMap {
    // When the build is not standalone and niagaraHome has no value, this provider has no value
    // either.
    if (it) projectLayout.buildDirectory.dir("modules") else niagaraHome.map { home -> home.dir("modules") }
  }

  /**
   * The given environment with the Niagara variables that have a value added to it.
   */
  fun addNiagaraEnvironment(environment: Map<String, Any>): Map<String, Any> = environment.toMutableMap().apply {
    niagaraHome.orNull?.let { put("niagara_home", it.asFile.absolutePath) }
    niagaraUserHome.orNull?.let { put("niagara_user_home", it.asFile.absolutePath) }
    niagaraDevHome.orNull?.let { put("niagara_dev_home", it.asFile.absolutePath) }
  }
}

/**
 * The root project's Niagara environment.
 */
val Project.niagaraEnvironment: NiagaraEnvironment
  get() = rootProject.the<NiagaraEnvironment>()

/**
 * The key of the search path in an environment map, which Windows may spell "Path".
 */
fun getPathKey(environment: Map<String, *>): String =
  environment.keys.firstOrNull { it.equals("PATH", ignoreCase = true) } ?: "PATH"
