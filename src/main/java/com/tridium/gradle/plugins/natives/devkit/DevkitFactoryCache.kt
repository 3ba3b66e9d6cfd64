package com.tridium.gradle.plugins.natives.devkit

import com.tridium.gradle.plugins.niagara.extension.NiagaraEnvironment
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap
import org.gradle.api.Project

/**
 * Finds the devkits (the compiler and linker settings of a platform) of the build: a devkit
 * "name" is devkits/name.properties in the Niagara development home, changed by
 * devkits/name.properties of the root project when there is one.
 */
abstract class DevkitFactoryCache {
  private val factories = ConcurrentHashMap<File, DevkitFactory>()

  fun make(project: Project): DevkitFactory {
    val devHome = project.rootProject.extensions.findByType(NiagaraEnvironment::class.java)?.niagaraDevHome?.orNull?.asFile
    // The dev home's directory comes first, and only directories that exist as files are kept
    // later on. With both present, the dev home's devkit is the first file passed to make.
    val dirs = listOfNotNull(devHome?.resolve(DEVKITS), project.rootDir.resolve(DEVKITS))
    // The cache is keyed by root directory. The dirs of the first project seen under a root are
    // kept for every later project under that root.
    return factories.computeIfAbsent(project.rootDir) { DevkitFactory(dirs) }
  }

  /**
   * Loads each devkit once; every caller gets a copy of its own.
   */
  class DevkitFactory(private val dirs: List<File>) {
    private val devkits = ConcurrentHashMap<String, DevkitProperties>()

    /**
     * A missing devkit is not cached, because computeIfAbsent records nothing when the loader
     * throws. Every call for it throws again.
     */
    fun getDevkit(name: String): DevkitProperties = devkits.computeIfAbsent(name) {
      val files = dirs.map { File(it, "$name.properties") }.filter { it.isFile }
      if (files.isEmpty()) throw FileNotFoundException("No devkit $name in ${dirs.joinToString()}")
      DevkitProperties.make(files.first(), *files.drop(1).toTypedArray())
    }.copy()
  }

  companion object {
    const val DEVKITS = "devkits"
  }
}
