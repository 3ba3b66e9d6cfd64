/*
 * Holds the shared inputs and outputs of native build tasks: the sources, the platform, the output
 * paths, the library inputs, the version and an optional Java compiler. The constructor sets lazy
 * defaults, so the build, lib and target paths follow the source and platform once they are set.
 * Subclasses read these properties in their task action and call makeDevkitProperties.
 */
package com.tridium.gradle.plugins.natives.task

import com.tridium.gradle.plugins.natives.NiagaraNativePlatform
import com.tridium.gradle.plugins.natives.devkit.DevkitFactoryCache
import com.tridium.gradle.plugins.natives.devkit.DevkitProperties
import com.tridium.gradle.plugins.natives.source.RootNativeSource
import javax.inject.Inject
import org.gradle.api.DefaultTask
import org.gradle.api.file.ConfigurableFileCollection
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.file.ProjectLayout
import org.gradle.api.file.RegularFileProperty
import org.gradle.api.model.ObjectFactory
import org.gradle.api.plugins.JavaPluginExtension
import org.gradle.api.provider.Property
import org.gradle.api.provider.ProviderFactory
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.InputFiles
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.Nested
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.OutputFile
import org.gradle.api.tasks.PathSensitive
import org.gradle.api.tasks.PathSensitivity
import org.gradle.jvm.toolchain.JavaCompiler
import org.gradle.jvm.toolchain.JavaToolchainService
import org.gradle.kotlin.dsl.the
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "abstract super-class, not intended to be used directly")
abstract class AbstractNativeBuild @Inject constructor(): DefaultTask() {
  @get:Inject abstract val objectFactory: ObjectFactory
  @get:Inject abstract val projectLayout: ProjectLayout
  @get:Inject abstract val providerFactory: ProviderFactory

  init {
    // Zipping the two providers means the directory stays absent until both rootNativeSource and
    // platform are set. It is also recomputed if either one changes before it is read.
    buildDir.convention(projectLayout.buildDirectory.dir(
      rootNativeSource.zip(platform, ::buildDirectoryName)))
    // Because this follows the buildDir provider, overriding buildDir also moves lib, unless
    // libDir is set explicitly.
    libDir.convention(buildDir.dir("lib"))
    target.convention(buildDir.file(rootNativeSource.zip(platform, ::targetFileName)))
    // The project version is read when the property is resolved, not when the task is created.
    version.convention(providerFactory.provider { project.version.toString() })

    // withPlugin runs now if java-base is already applied, or later when it is applied. Without
    // java-base, javaCompiler stays unset, which its Optional marking allows.
    project.pluginManager.withPlugin("java-base") {
      val toolchain = project.the<JavaPluginExtension>().toolchain
      val service = project.the<JavaToolchainService>()
      val defaultCompiler = service.compilerFor(toolchain)
      javaCompiler.convention(defaultCompiler)
    }

    // Incremental support is experimental and off by default
    experimentalIncrementalSupport.convention(false)
  }

  /**
   * Create a [DevkitProperties] for the current platform. If a Java compiler is present, its
   * installation path is set as `jdk.home`.
   */
  internal fun makeDevkitProperties(): DevkitProperties {
    // The cache comes from the root project, so every subproject shares one instance.
    val devkitCache = project.rootProject.the<DevkitFactoryCache>()
    // platform must be set, or get() throws. The devkit is looked up by "devkit-" plus the
    // platform's devkitName.
    return devkitCache.make(project).getDevkit("devkit-${platform.get().devkitName}").apply {
      if (javaCompiler.isPresent) {
        setProperty("jdk.home", javaCompiler.get().metadata.installationPath.asFile.absolutePath)
      }
    }
  }

  @get:Nested
  @get:Optional
  abstract val javaCompiler: Property<JavaCompiler>

  @get:Nested
  abstract val rootNativeSource: Property<RootNativeSource>

  /**
   * Internal, so a platform change alone does not make the task out of date.
   */
  @get:Internal
  abstract val platform: Property<NiagaraNativePlatform>

  @get:Internal
  abstract val buildDir: DirectoryProperty

  @get:Internal
  abstract val libDir: DirectoryProperty

  @get:OutputFile
  abstract val target: RegularFileProperty

  @get:Input
  abstract val version: Property<String>

  /**
   * RELATIVE sensitivity ignores where the project sits on disk, but renaming a library still
   * invalidates the task.
   */
  @get:InputFiles
  @get:PathSensitive(PathSensitivity.RELATIVE)
  abstract val libPaths: ConfigurableFileCollection

  @get:InputFiles
  @get:PathSensitive(PathSensitivity.RELATIVE)
  abstract val indirectLibPaths: ConfigurableFileCollection

  @get:Input
  abstract val experimentalIncrementalSupport: Property<Boolean>
}
