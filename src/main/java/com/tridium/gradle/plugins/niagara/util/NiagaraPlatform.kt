package com.tridium.gradle.plugins.niagara.util

import org.gradle.api.tasks.Input

/**
 * The operating system family the build runs on, as far as the Niagara tooling tells them apart.
 */
enum class NiagaraPlatform(
  @get:Input val isWindows: Boolean,
  @get:Input val isLinux: Boolean,
  @get:Input val fileSeparator: String,
  @get:Input val pathSeparator: String,
) {
  WINDOWS(true, false, "\\", ";"),
  LINUX(false, true, "/", ":"),
  OTHER(false, false, "/", ":");

  companion object {
    /**
     * The platform of the running JVM, read from os.name.
     */
    @JvmStatic
    val current: NiagaraPlatform = System.getProperty("os.name", "").lowercase().let {
      // The name is lowercased first, so "Windows 11" matches. Any other family, such as macOS,
      // becomes OTHER with / and :.
      when {
        it.startsWith("windows") -> WINDOWS
        it.startsWith("linux") -> LINUX
        else -> OTHER
      }
    }

    /**
     * The JvmName keeps this method apart from the getCurrent getter generated for the JvmStatic
     * property, which would otherwise clash.
     */
    @JvmName("currentPlatform")
    fun getCurrent(): NiagaraPlatform = current
  }
}
