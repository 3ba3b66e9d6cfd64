package com.tridium.gradle.plugins.natives

import java.io.Serializable

/**
 * A target platform of native code, such as "win-x64": its operating system and architecture.
 * Its devkit is named after it.
 */
data class NiagaraNativePlatform(val name: String, val os: Os, val arch: String) : Serializable {
  /**
   * Devkit files are looked up by this name, so "win-x64" reads win-x64.properties.
   */
  val devkitName: String
    get() = name
}
