package com.tridium.gradle.plugins.natives

/**
 * An operating system native code is built for, with the name of its include folder.
 */
@Suppress("EnumEntryName")
enum class Os(val includeName: String) {
  /**
   * Platform sources are matched by the entry's name, windows or linux, and never by includeName.
   */
  windows("win32"),
  linux("linux")
}
