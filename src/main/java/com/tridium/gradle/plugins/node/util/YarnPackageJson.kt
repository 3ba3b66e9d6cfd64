package com.tridium.gradle.plugins.node.util

/**
 * The root package.json of a yarn workspace, as written to disk.
 */
internal class YarnPackageJson {
  var name: String? = null
  /**
   * Yarn workspaces require the root package to be private.
   */
  var private: Boolean = false
  var workspaces: List<String>? = null
  var resolutions: Map<String, String>? = null
}
