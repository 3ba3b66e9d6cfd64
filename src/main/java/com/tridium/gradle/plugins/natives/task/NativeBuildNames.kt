package com.tridium.gradle.plugins.natives.task

import com.tridium.gradle.plugins.natives.BinaryType
import com.tridium.gradle.plugins.natives.NiagaraNativePlatform
import com.tridium.gradle.plugins.natives.Os
import com.tridium.gradle.plugins.natives.source.RootNativeSource

/**
 * The build directory of a binary on a platform: "native/<platform>/<name>".
 */
fun buildDirectoryName(source: RootNativeSource, platform: NiagaraNativePlatform): String =
  "native/${platform.name}/${source.name}"

/**
 * The file a binary is written to, named as the platform names such files: "foo.dll" or
 * "libfoo.so" for a library, "foo.exe" or "foo" for an executable.
 */
fun targetFileName(source: RootNativeSource, platform: NiagaraNativePlatform): String {
  // Only windows is special-cased. Every other OS gets the lib*.so and bare executable names.
  val windows = platform.os == Os.windows
  return when (source.type) {
    // For example, a library named foo becomes foo.dll on windows and libfoo.so on linux.
    BinaryType.Library, BinaryType.TestLibrary -> if (windows) "${source.name}.dll" else "lib${source.name}.so"
    BinaryType.Executable, BinaryType.TestExecutable -> if (windows) "${source.name}.exe" else source.name
    // A control panel is named .cpl on every OS.
    BinaryType.ControlPanel -> "${source.name}.cpl"
  }
}
