package com.tridium.gradle.plugins.natives.source

import com.tridium.gradle.plugins.natives.BinaryType
import javax.inject.Inject
import org.gradle.api.Named
import org.gradle.api.NamedDomainObjectContainer
import org.gradle.api.file.ConfigurableFileCollection
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.ListProperty
import org.gradle.api.provider.MapProperty
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.InputFiles
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.PathSensitive
import org.gradle.api.tasks.PathSensitivity

/**
 * Sources of a native binary and how they compile: the files, include directories, defines and
 * flags. The root source holds what every platform shares; it has one source per operating
 * system, each of those one per architecture, each of those one per platform.
 */
interface NativeSource : Named {
  /**
   * Relative path sensitivity means that moving the project directory does not make these files
   * count as changed.
   */
  @get:InputFiles
  @get:PathSensitive(PathSensitivity.RELATIVE)
  val ccFiles: ConfigurableFileCollection

  @get:InputFiles
  @get:PathSensitive(PathSensitivity.RELATIVE)
  val ccInclude: ConfigurableFileCollection

  /**
   * Defines and flags are inputs, so changing one makes the task out of date.
   */
  @get:Input
  val ccDefine: MapProperty<String, String>

  @get:Input
  val ccFlag: ListProperty<String>
}

interface PlatformNativeSource : NativeSource

interface ArchNativeSource : NativeSource {
  @get:Internal
  val platform: NamedDomainObjectContainer<PlatformNativeSource>
}

interface OsNativeSource : NativeSource {
  @get:Internal
  val arch: NamedDomainObjectContainer<ArchNativeSource>
}

/**
 * The sources of one native binary of the given type.
 */
abstract class RootNativeSource @Inject constructor(
  private val name: String,
  @get:Input val type: BinaryType,
  objects: ObjectFactory,
) : NativeSource {
  /**
   * The name comes from the constructor and not from a managed property, so it is fixed at
   * creation.
   */
  override fun getName(): String = name

  /**
   * This container holds the per-OS sources that PosixCommand looks up by the platform's OS name.
   */
  @get:Internal
  val os: NamedDomainObjectContainer<OsNativeSource> = objects.domainObjectContainer(OsNativeSource::class.java)
}

/**
 * A Win32 supported-OS entry of an application manifest.
 */
enum class Win32Version(val guid: String) {
  /**
   * Each entry keeps its identifier exactly as written, with braces included.
   */
  Vista("{e2011457-1546-43c5-a5fe-008deee3d3f0}"),
  Win7("{35138b9a-5d96-4fbd-8e2d-a2440225f93a}"),
  Win8("{4a2f28e3-53b9-4441-ba9c-d69d4a4a6e38}"),
  Win81("{1f676c76-80e1-4239-95bb-83d0f6d0da78}"),
  Win10("{8e0f7a12-bfb3-4fe8-b9a5-48fd50a15a9a}")
}
