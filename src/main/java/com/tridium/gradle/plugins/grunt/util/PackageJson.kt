package com.tridium.gradle.plugins.grunt.util

/**
 * The fields of a package.json the build reads.
 */
class PackageJson {
  /**
   * Null until set, for example when the file has no name.
   */
  var name: String? = null
}
