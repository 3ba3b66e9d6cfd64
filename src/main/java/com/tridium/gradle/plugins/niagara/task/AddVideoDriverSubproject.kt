/*
 * Scaffolds modules with rt and wb parts by default, each depending on the driver and videoDriver
 * modules of the same profile.
 */
package com.tridium.gradle.plugins.niagara.task

import org.gradle.work.DisableCachingByDefault

/**
 * Adds a video driver module.
 */
@DisableCachingByDefault(because = "creates source files")
abstract class AddVideoDriverSubproject : AddModuleSubproject() {
  override val defaultProfiles = "rt,wb"

  override fun dependencies(profile: String) = listOf("Tridium:driver-$profile", "Tridium:videoDriver-$profile")
}
