package com.tridium.gradle.plugins.niagara.task

import org.gradle.work.DisableCachingByDefault

/**
 * Adds a driver module built on the NDriver framework.
 */
@DisableCachingByDefault(because = "creates source files")
abstract class AddNDriverSubproject : AddModuleSubproject() {
  /**
   * A driver gets both a runtime part and a workbench part by default.
   */
  override val defaultProfiles = "rt,wb"

  /**
   * Each profile gets the same pair; for example, wb gives Tridium:driver-wb and
   * Tridium:ndriver-wb.
   */
  override fun dependencies(profile: String) = listOf("Tridium:driver-$profile", "Tridium:ndriver-$profile")
}
