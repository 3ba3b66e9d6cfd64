package com.tridium.gradle.plugins.task

/**
 * How a signed archive is copied to its install location; chosen by the
 * com.tridium.signedArchiveTask.copyImpl property, by name in any case.
 */
enum class CopyImpl {
  /**
   * The property selects an entry by its name, so renaming an entry changes the accepted values.
   */
  Kotlin,
  Internal,
  Commons,
  Nio
}
