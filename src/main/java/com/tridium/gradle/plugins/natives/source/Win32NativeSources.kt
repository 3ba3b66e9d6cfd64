/*
 * Extends the native source tree with Win32 resource-compiler inputs and application manifest
 * settings. The resource inputs keep the same layout of files, includes, defines and flags as the
 * compiler inputs.
 */
package com.tridium.gradle.plugins.natives.source

import org.gradle.api.file.ConfigurableFileCollection
import org.gradle.api.provider.ListProperty
import org.gradle.api.provider.MapProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.InputFiles
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.PathSensitive
import org.gradle.api.tasks.PathSensitivity

/**
 * Win32 sources add resource scripts and the settings of the application manifest; a platform's
 * setting wins over its architecture's, which wins over its operating system's.
 */
interface Win32NativeSource : PlatformNativeSource {
  @get:InputFiles
  @get:PathSensitive(PathSensitivity.RELATIVE)
  val rcFiles: ConfigurableFileCollection

  @get:InputFiles
  @get:PathSensitive(PathSensitivity.RELATIVE)
  val rcInclude: ConfigurableFileCollection

  @get:Input
  val rcDefine: MapProperty<String, String>

  @get:Input
  val rcFlag: ListProperty<String>

  @get:Input
  @get:Optional
  val assemblyName: Property<String>

  @get:Input
  @get:Optional
  val description: Property<String>

  @get:Input
  @get:Optional
  val dpiAware: Property<String>

  @get:Input
  @get:Optional
  val executionLevel: Property<String>

  /**
   * Entries are Win32Version values; since this is a plain list, duplicates are kept as given.
   */
  @get:Input
  val supportedWin32Versions: ListProperty<Win32Version>
}

/**
 * These combine the Win32 settings with the architecture and OS interfaces, so each level of a
 * Win32 tree carries resource and manifest settings and still holds its child containers.
 */
interface Win32ArchNativeSource : Win32NativeSource, ArchNativeSource

interface Win32OsNativeSource : Win32NativeSource, OsNativeSource
