package com.tridium.gradle.plugins.node

import com.tridium.gradle.util.camelCase

/**
 * An enum for global Node modules that are used in this build.
 */
enum class GlobalNodeModules(val packageName: String) {
  /**
   * Each entry gets its own install and check task names, so adding a constant here also registers
   * a root check task for it.
   */
  YARN("yarn"),
  GRUNT_CLI("grunt-cli"),
  PUPPETEER("puppeteer"),
  ;

  /**
   * The name of the task that should install this package globally.
   */
  val installTaskName: String = packageName.camelCase(suffix = "GlobalInstall")

  /**
   * The name of the task that should check if this package is installed globally.
   */
  val checkInstalledTaskName: String = packageName.camelCase("check", "GloballyInstalled")
}
