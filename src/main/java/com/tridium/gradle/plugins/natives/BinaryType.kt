/*
 * Classifies native outputs by two flags; ControlPanel is the only kind that is neither a library
 * nor an executable.
 */
package com.tridium.gradle.plugins.natives

/**
 * What a native build makes.
 */
enum class BinaryType(val isLibrary: Boolean, val isExecutable: Boolean) {
  Library(true, false),
  TestLibrary(true, false),
  Executable(false, true),
  TestExecutable(false, true),
  ControlPanel(false, false)
}
