/*
 * Chooses the source levels for a POSIX build by walking the source tree down from the root, using
 * the target platform's OS, architecture and platform names.
 */
package com.tridium.gradle.plugins.natives.command

import com.tridium.gradle.plugins.natives.NiagaraNativePlatform
import com.tridium.gradle.plugins.natives.devkit.DevkitProperties
import com.tridium.gradle.plugins.natives.source.ArchNativeSource
import com.tridium.gradle.plugins.natives.source.OsNativeSource
import com.tridium.gradle.plugins.natives.source.PlatformNativeSource
import com.tridium.gradle.plugins.natives.source.RootNativeSource
import java.io.File
import javax.inject.Inject

/**
 * Builds a native binary with a POSIX tool chain such as gcc.
 */
abstract class PosixCommand @Inject constructor(
  n: RootNativeSource,
  nativePlatform: NiagaraNativePlatform,
  baseProps: DevkitProperties,
  libPaths: Iterable<File>,
  indirectLibPaths: Iterable<File>,
  libDir: File,
  target: File,
  incremental: Boolean,
) : NativeCommand(n, nativePlatform, baseProps, libPaths, indirectLibPaths, libDir, target, incremental) {
  /**
   * The lookups chain: a missing OS entry makes arch and platform null too, and findByName returns
   * null rather than failing, so only the levels present contribute. The OS is matched by the
   * enum's name, not by includeName.
   */
  final override val os: OsNativeSource? = n.os.findByName(nativePlatform.os.name)
  final override val arch: ArchNativeSource? = os?.arch?.findByName(nativePlatform.arch)
  final override val platform: PlatformNativeSource? = arch?.platform?.findByName(nativePlatform.name)
  /**
   * Files from every present level go into one set, so a file listed on two levels compiles only
   * once.
   */
  override val ccFiles = listOfNotNull(n, os, arch, platform).flatMap { it.ccFiles }.toSet()
}
